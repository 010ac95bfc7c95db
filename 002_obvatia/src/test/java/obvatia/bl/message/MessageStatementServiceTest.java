/*
 * Checks how the statement e-mail service builds messages from PDFs stored under a per-debtor
 * folder of the plant's export path. setUp points that path at a fresh temporary folder and sets a
 * global PDF size limit. The helpers create the debtor, billing info, statement and invoice rows,
 * and write PDFs into the debtor's folder. send then runs the service and returns the text of the
 * RA log. Each test checks the resulting attachments, the EMAILSTATUS of the statement, the
 * MESSAGEEMAIL rows and the log text.
 */
package obvatia.bl.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.bl.Main;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RALogFile;
import obvatia.bl.customer.Debtor;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.ServerSession;
import obvatia.bl.session.ServerSessionMgr;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.jdbc.core.JdbcTemplate;

class MessageStatementServiceTest {

    /**
     * Shared by every test, so rows from one test stay visible to the others; MERGE upserts keep
     * the fixture inserts rerunnable.
     */
    private static final JdbcTemplate DB = Main.getBean(JdbcTemplate.class);
    /**
     * Query suffix for message tables: it joins through INVOICEHEADERMESSAGE and takes the invoice
     * header ID as its only parameter.
     */
    private static final String LINKED = " JOIN INVOICEHEADERMESSAGE USING (MESSAGE_ID) WHERE INVOICEHEADER_ID = ?";
    private static final String TO = "c@d.test";
    private static final String MAIL = "SendStatement";
    @TempDir
    Path dir;

    @BeforeEach
    void setUp() {
        // Plant 4000 matches the EMAILSETTING row below; errorPathsAreLoggedAndStoreNothing
        // switches to plant 4001, which has no such row.
        session(4000);
        DB.update("MERGE INTO EMAILSETTING (EMAILSETTING_ID, PLANT_ID, DOCUMENTTYPE, BODY) VALUES (4000, 4000, 2, 'Body')");
        // The per-test @TempDir becomes the export root, so every test starts with an empty PDF
        // tree.
        DB.update("MERGE INTO SYSTEMSETTING (SYSTEMSETTING_ID, NAME, PLANT_ID, SETTINGVALUE) VALUES (4000, 'PDFEXPORTPATH', 4000, ?)", dir.toString());
        // update returns the affected row count: the global (plant-less) size limit is changed in
        // place, and inserted only when no such row exists. The 1024*1024-byte file written in
        // nothingToSendOrSizeLimitGiveStatus4 is expected to exceed this limit.
        if (DB.update("UPDATE SYSTEMSETTING SET SETTINGVALUE = '1' WHERE NAME = 'EMAILPDFMAXIMUMSIZE' AND PLANT_ID IS NULL") == 0)
            DB.update("INSERT INTO SYSTEMSETTING (SYSTEMSETTING_ID, NAME, SETTINGVALUE) VALUES (4001, 'EMAILPDFMAXIMUMSIZE', '1')");
    }

    /**
     * Plant code is "P" plus the ID, e.g. P4001, which is the form the e-mail-settings error in
     * the log uses.
     */
    private static void session(long plantID) {
        BusinessUnit bu = new BusinessUnit(4000);
        bu.setPlant(new Plant(plantID));
        bu.getPlant().setCode("P" + plantID);
        ServerSessionMgr.setCurrentSession(new ServerSession(bu, null));
    }

    /**
     * The same ID serves as debtor ID, debtor number and statement header ID, and also names the
     * PDF folder. CUSTBILLINGINFO is filled positionally with ID, debtor, e-mail, copies flag and
     * merge flag, so it depends on the table's column order.
     */
    private InvoiceHeader statement(long id, String email, boolean copies, boolean merge) {
        DB.update("MERGE INTO DEBTOR (DEBTOR_ID, DEBTORNUMBER) VALUES (?, ?)", id, id);
        DB.update("MERGE INTO CUSTBILLINGINFO VALUES (?, ?, ?, ?, ?)", id, id, email, copies, merge);
        invoice(id, id, "2024-01-31");
        dir.resolve("" + id).toFile().mkdir();
        InvoiceHeader statement = new InvoiceHeader(id);
        statement.setDebtor(new Debtor(id));
        statement.getDebtor().setNumber(id);
        return statement;
    }

    /**
     * DEBTOR_ID is set to the statement ID, which works only because statement() uses one ID for
     * both. A STATEMENTLINE is added only for real invoices (id != statement), so the statement
     * header never links to itself.
     */
    private static void invoice(long statement, long id, String date) {
        DB.update("MERGE INTO INVOICEHEADER (INVOICEHEADER_ID, INVOICENUMBER, DEBTOR_ID, INVOICEDATE, DOCUMENTTYPE) VALUES (?, ?, ?, ?, 1)", id, id, statement, date);
        if (statement != id)
            DB.update("MERGE INTO STATEMENTLINE VALUES (?, ?, ?)", id, statement, id);
    }

    private void pdf(long debtor, String name) throws Exception {
        // The single content line is the file name, which lets the merge test read the page order
        // back as text.
        Main.getBean(GenerateReportService.class).writeReport(dir + "/" + debtor + "/" + name, List.of(name));
    }

    /**
     * The log path is fixed per test; an empty string is returned when the service wrote no log.
     */
    private String send(InvoiceHeader statement, String dlgName) throws Exception {
        Path log = dir.resolve("ra.log");
        Main.getBean(MessageStatementService.class).fillMessageDetailsForStatement(statement, dlgName, new RALogFile(log.toString()));
        return Files.exists(log) ? Files.readString(log) : "";
    }

    private static List<String> attachments(long id) {
        return DB.queryForList("SELECT FILENAME FROM MESSAGEATTACHMENT" + LINKED + " ORDER BY SEQUENCENR", String.class, id);
    }

    /**
     * A null status means the statement was not sent. Only status 2 expects exactly one e-mail to
     * TO; any other value expects no e-mail row. Integer.valueOf(2).equals(null) is false, so null
     * is handled.
     */
    private static void assertStatus(Integer status, long id) {
        assertEquals(status, DB.queryForObject("SELECT EMAILSTATUS FROM INVOICEHEADER WHERE INVOICEHEADER_ID = ?", Integer.class, id));
        assertEquals(Integer.valueOf(2).equals(status) ? List.of(TO) : List.of(), DB.queryForList("SELECT TOADDRESS FROM MESSAGEEMAIL" + LINKED, String.class, id));
    }

    /**
     * With both copies and merge on, one combined file holds the statement first and then the
     * invoices by date. Invoice 4003 (Jan 15) comes before 4002 (Mar 1), even though 4002 was
     * inserted first.
     */
    @Test
    void invoiceCopiesMergedStatementFirstThenByDate() throws Exception {
        InvoiceHeader statement = statement(4001, TO, true, true);
        invoice(4001, 4002, "2024-03-01");
        invoice(4001, 4003, "2024-01-15");
        List<String> names = List.of("Statement_4001_20240131.pdf", "Invoice_4003_20240115.pdf", "Invoice_4002_20240301.pdf");
        for (String name : names)
            pdf(4001, name);
        String log = send(statement, MAIL);
        assertEquals(List.of("Statement_4001_InvoiceCopies.PDF"), attachments(4001));
        try (PDDocument merged = PDDocument.load(DB.queryForObject("SELECT CONTENT FROM MESSAGEATTACHMENT" + LINKED, byte[].class, 4001))) {
            // Whitespace is collapsed, so line and page breaks in the extracted text do not
            // matter.
            assertEquals(String.join(" ", names), new PDFTextStripper().getText(merged).trim().replaceAll("\\s+", " "));
        }
        assertStatus(2, 4001);
        assertTrue(log.contains("Statement 4001 sent by email to c@d.test"));
    }

    /**
     * With copies off, the invoice PDF in the folder is not attached. Sending through the RA
     * dialog is expected to set PROCESSSTATUS 2 on the route transaction linked to the statement.
     */
    @Test
    void withoutCopiesForRAMarksRouteTransactionsProcessed() throws Exception {
        InvoiceHeader statement = statement(4011, TO, false, false);
        invoice(4011, 4012, "2024-01-02");
        pdf(4011, "Statement_4011_20240131.pdf");
        pdf(4011, "Invoice_4012_20240102.pdf");
        DB.update("MERGE INTO ROUTETRANSACTION (ROUTETRANSACTION_ID, INVOICEHEADER_ID) VALUES (4011, 4011)");
        send(statement, "SendStatementForRA");
        assertEquals(List.of("Statement_4011_20240131.pdf"), attachments(4011));
        assertStatus(2, 4011);
        assertEquals(2, DB.queryForObject("SELECT PROCESSSTATUS FROM ROUTETRANSACTION WHERE ROUTETRANSACTION_ID = 4011", Integer.class));
    }

    /**
     * 4021 has an empty folder, so there is nothing to attach; 4031's statement is too large. Both
     * are expected to end with status 4 and a "cannot be sent" log line.
     */
    @Test
    void nothingToSendOrSizeLimitGiveStatus4() throws Exception {
        InvoiceHeader empty = statement(4021, TO, true, true);
        InvoiceHeader large = statement(4031, TO, false, false);
        Files.write(dir.resolve("4031/Statement_4031_20240131.pdf"), new byte[1024 * 1024]);
        String log = send(empty, MAIL) + send(large, MAIL);
        assertStatus(4, 4021);
        assertStatus(4, 4031);
        assertTrue(log.contains("4021 cannot be sent") && log.contains("4031 cannot be sent"));
    }

    /**
     * Four failure cases, all expected to leave EMAILSTATUS null and no e-mail: 4041 has a blank
     * address, 4051 has no folder, 4061's file is a symlink to a missing target, and 4071 sits
     * under a plant with no e-mail settings.
     */
    @Test
    void errorPathsAreLoggedAndStoreNothing() throws Exception {
        pdf(4041, "Statement_4041_20240131.pdf");
        send(statement(4041, " ", false, false), MAIL);
        InvoiceHeader noFolder = statement(4051, TO, false, false);
        Files.delete(dir.resolve("4051"));
        InvoiceHeader missingFile = statement(4061, TO, false, false);
        Files.createSymbolicLink(dir.resolve("4061/Statement_4061_20240131.pdf"), dir.resolve("gone.pdf"));
        send(noFolder, MAIL);
        send(missingFile, MAIL);
        // This must come after the other sends so that only 4071 runs under plant 4001.
        session(4001);
        String log = send(statement(4071, TO, false, false), MAIL);
        // Covers IDs 4041, 4051, 4061 and 4071.
        for (long id = 4041; id < 4080; id += 10)
            assertStatus(null, id);
        assertTrue(log.contains("4041. No e-mail address") && log.contains("Statement_4061_20240131.pdf not found")
                && log.contains("E-mail settings for plant P4001 for document type Statement"));
    }

    /**
     * With the UNFCUSTOM module present, copies without merge attach the invoice as a separate
     * file named after its number and date. Once EMAILMAXIMUMINVOICECOPIES is 1, statement 4091
     * with two invoices gets only its statement.
     */
    @Test
    void moduleUnfCustomMakesCopiesUnlessTooManyInvoices() throws Exception {
        InvoiceHeader statement = statement(4081, TO, true, false);
        invoice(4081, 4082, "2024-02-01");
        InvoiceHeader tooMany = statement(4091, TO, true, false);
        invoice(4091, 4092, "2024-02-01");
        invoice(4091, 4093, "2024-02-02");
        pdf(4081, "Statement_4081_20240131.pdf");
        pdf(4091, "Statement_4091_20240131.pdf");
        DB.update("MERGE INTO MODULE (MODULE_ID, NAME) VALUES (4000, 'UNFCUSTOM')");
        try {
            send(statement, MAIL);
            // Set after the first send, so the limit affects only statement 4091.
            DB.update("MERGE INTO SYSTEMSETTING (SYSTEMSETTING_ID, NAME, SETTINGVALUE) VALUES (4002, 'EMAILMAXIMUMINVOICECOPIES', '1')");
            assertTrue(send(tooMany, MAIL).contains("Statement 4091: invoice copies not attached"));
        } finally {
            DB.update("DELETE FROM MODULE WHERE MODULE_ID = 4000");
            DB.update("DELETE FROM SYSTEMSETTING WHERE SYSTEMSETTING_ID = 4002");
        }
        assertEquals(List.of("Statement_4081_20240131.pdf", "Invoice_4082_20240201.pdf"), attachments(4081));
        assertEquals(List.of("Statement_4091_20240131.pdf"), attachments(4091));
    }
}
