/*
 * Reads settings rows and module rows with the inherited jdbcTemplate. A plant lookup falls back
 * to the general row, which falls back to an empty string, and the integer reader builds on that
 * chain. Each call runs a fresh query.
 */
package obvatia.server;

import obvatia.bl.ABSModules;
import obvatia.bl.plant.Plant;
import obvatia.dal.GenericPD;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * System settings (SYSTEMSETTING: general, or per plant; "" where none) and the active modules (MODULE).
 */
@Service
public class SystemSettingsAndModulesMgr extends GenericPD {

    public String getStringSettingValue(String name) {
        List<String> values = jdbcTemplate.queryForList("SELECT SETTINGVALUE FROM SYSTEMSETTING WHERE NAME = ? AND PLANT_ID IS NULL", String.class, name);
        // Without ORDER BY, several matching rows give whichever row the database returns first.
        return values.isEmpty() ? "" : values.get(0);
    }

    /**
     * The plant's own value, or else the general one.
     */
    public String getStringSettingValue(Plant plant, String name) {
        List<String> values = jdbcTemplate.queryForList("SELECT SETTINGVALUE FROM SYSTEMSETTING WHERE NAME = ? AND PLANT_ID = ?", String.class, name, plant.getID());
        // If plant 2000 has no row for PDFEXPORTPATH, the general row is used; if that is missing
        // too, the result is "".
        return values.isEmpty() ? getStringSettingValue(name) : values.get(0);
    }

    public int getIntegerSettingValue(String name) {
        String value = getStringSettingValue(name);
        // An empty value gives 0 and " 42 " gives 42 after trim; a value that is not a number
        // throws NumberFormatException.
        return value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    public boolean hasModule(ABSModules module) {
        // Matches the enum constant's name(), so a module counts as present when a row with that
        // name exists.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM MODULE WHERE NAME = ?", Integer.class, module.name()) > 0;
    }

    public String getSysUserName(long systemUserID) {
        List<String> names = jdbcTemplate.queryForList("SELECT NAME FROM SYSTEMUSER WHERE SYSTEMUSER_ID = ?", String.class, systemUserID);
        return names.isEmpty() ? "" : names.get(0);
    }
}
