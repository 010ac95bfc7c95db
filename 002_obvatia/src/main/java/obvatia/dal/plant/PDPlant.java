/*
 * Fills a Plant in place with its code and language, read by its ID; queryForObject throws when
 * none matches.
 */
package obvatia.dal.plant;

import obvatia.bl.customer.Language;
import obvatia.bl.plant.Plant;
import obvatia.dal.GenericPD;

import org.springframework.stereotype.Repository;

@Repository
public class PDPlant extends GenericPD {

    public void loadInfo(Plant plant) {
        jdbcTemplate.queryForObject("SELECT CODE, LANGUAGE_ID FROM PLANT WHERE PLANT_ID = ?", (rs, row) -> {
            plant.setCode(rs.getString("CODE"));
            // The language holds only its ID.
            plant.setLanguage(new Language(rs.getLong("LANGUAGE_ID")));
            return plant;
        }, plant.getID());
    }
}
