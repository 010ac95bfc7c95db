package obvatia.bl.billing;

import obvatia.bl.Main;
import obvatia.bl.plant.Plant;
import obvatia.dal.billing.PDStatementLine;
import obvatia.server.SystemSettingsAndModulesMgr;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * A holder of static methods only. It has no instances.
 */
public final class EmailInvoicesProcess {

    private EmailInvoicesProcess() {
    }

    /**
     * Whether the invoice copies of the statement may be attached: not where it has more lines than
     * the maximum (the one given, else setting EMAILMAXIMUMINVOICECOPIES of the plant, or the general
     * one where no plant is given; 0 or none for no maximum). Where not, the reason goes to the RA
     * log and to the messages, where given.
     */
    public static boolean checkSizeForInvoicesToAttach(RALogFile raLog, Plant plant, Integer maxInvoices, List<String> messages, long statementNumber, PDStatementLine pdStatementLine) {
        SystemSettingsAndModulesMgr settings = Main.getBean(SystemSettingsAndModulesMgr.class);
        // The setting is read even when maxInvoices is given. An empty value means no maximum.
        String setting = plant == null ? settings.getStringSettingValue("EMAILMAXIMUMINVOICECOPIES") : settings.getStringSettingValue(plant, "EMAILMAXIMUMINVOICECOPIES");
        // A non-numeric setting makes parseInt throw NumberFormatException. Example: " 50 " gives
        // 50.
        int max = maxInvoices != null ? maxInvoices : setting.isEmpty() ? 0 : Integer.parseInt(setting.trim());
        // Exactly max lines still passes: with max 50, 50 lines pass and 51 do not. With no
        // maximum, getLineCount is not called.
        if (max <= 0 || pdStatementLine.getLineCount(statementNumber) <= max) {
            return true;
        }
        ABSResourceBundle res = ABSResourceBundle.getBundle("SendInvoice_Res");
        String msg = res.getString("Statement") + " " + statementNumber + ": " + res.getString("Too_many_invoice_copies") + " " + max;
        // Both outputs are optional. With neither given, the caller sees only false.
        if (raLog != null) {
            raLog.write(msg, 2);
        }
        if (messages != null) {
            messages.add(msg);
        }
        return false;
    }
}
