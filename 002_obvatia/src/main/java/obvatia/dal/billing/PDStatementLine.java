package obvatia.dal.billing;

import obvatia.dal.GenericPD;

import org.springframework.stereotype.Repository;

@Repository
public class PDStatementLine extends GenericPD {

    /**
     * The number of lines (invoices) of the statement with that number.
     */
    public int getLineCount(long statementNumber) {
        // COUNT(*) always returns one row, so an unknown statement number gives 0 rather than an
        // exception.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM STATEMENTLINE WHERE STATEMENTNUMBER = ?", Integer.class, statementNumber);
    }
}
