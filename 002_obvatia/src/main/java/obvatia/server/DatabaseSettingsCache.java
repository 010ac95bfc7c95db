/*
 * Gives the company short name from the general COMPANYSHORTNAME setting; each call queries the
 * database again, and a missing setting gives an empty string.
 */
package obvatia.server;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Settings of the company this database belongs to.
 */
@Service
public class DatabaseSettingsCache {

    @Autowired
    private SystemSettingsAndModulesMgr systemSettingsAndModulesMgr;

    public String getCompanyShortName() {
        return systemSettingsAndModulesMgr.getStringSettingValue("COMPANYSHORTNAME");
    }
}
