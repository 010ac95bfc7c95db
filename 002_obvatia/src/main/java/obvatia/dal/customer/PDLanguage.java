/*
 * Fills a Language in place with its code and description translation flag, read by its ID.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.Language;
import obvatia.dal.GenericPD;

import org.springframework.stereotype.Repository;

@Repository
public class PDLanguage extends GenericPD {

    public void loadInfo(Language language) {
        // The returned object is ignored; queryForObject throws when no row matches.
        jdbcTemplate.queryForObject("SELECT CODE, TRANSLATEDESCRIPTION FROM LANGUAGE WHERE LANGUAGE_ID = ?", (rs, row) -> {
            language.setCode(rs.getString("CODE"));
            language.setTranslateDescription(rs.getBoolean("TRANSLATEDESCRIPTION"));
            return language;
        }, language.getID());
    }
}
