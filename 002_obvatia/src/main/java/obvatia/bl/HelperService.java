package obvatia.bl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class HelperService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Returns the given column of the row whose key column holds the ID.
     */
    public long getIdByCode(String table, String keyColumn, String column, long id) {
        // queryForObject throws when no row, or more than one row, matches the ID.
        return jdbcTemplate.queryForObject("SELECT " + column + " FROM " + table + " WHERE " + keyColumn + " = ?", Long.class, id);
    }
}
