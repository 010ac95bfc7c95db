/*
 * Fills a WEBUser in place with its e-mail address, language and plant, read by its ID.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.Plant;
import obvatia.dal.GenericPD;

import org.springframework.stereotype.Repository;

@Repository
public class PDWEBUser extends GenericPD {

    public void loadInfo(WEBUser webUser) {
        jdbcTemplate.queryForObject("SELECT EMAILADDRESS, LANGUAGE_ID, PLANT_ID FROM WEBUSER WHERE WEBUSER_ID = ?", (rs, row) -> {
            webUser.setEmailAddress(rs.getString("EMAILADDRESS"));
            // Language and plant hold only their IDs; PDLanguage.loadInfo and PDPlant.loadInfo can
            // fill the rest.
            webUser.setLanguage(new Language(rs.getLong("LANGUAGE_ID")));
            webUser.setPlant(new Plant(rs.getLong("PLANT_ID")));
            return webUser;
        }, webUser.getID());
    }
}
