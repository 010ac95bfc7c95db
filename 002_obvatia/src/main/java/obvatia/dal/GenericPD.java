/*
 * Gives subclasses the injected JdbcTemplate and a single-column update of one row by ID.
 */
package obvatia.dal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Base of the data access classes.
 */
public abstract class GenericPD {

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    /**
     * The key column is the table name plus _ID, e.g. ROUTECONTROL gives ROUTECONTROL_ID.
     */
    public void updateColumn(String table, String column, long id, Object value) {
        jdbcTemplate.update("UPDATE " + table + " SET " + column + " = ? WHERE " + table + "_ID = ?", value, id);
    }
}
