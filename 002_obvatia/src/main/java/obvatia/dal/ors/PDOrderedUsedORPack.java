package obvatia.dal.ors;

import obvatia.bl.ors.OrderedUsedORPack;
import obvatia.dal.GenericPD;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDOrderedUsedORPack extends GenericPD {

    /**
     * Marks the ordered packs as put into the outbox (e-mail status 1).
     */
    public void updateEmailStatus(List<OrderedUsedORPack> packs) {
        // The status is fixed at 1 for every pack, with one batched update per pack ID.
        jdbcTemplate.batchUpdate("UPDATE ORDEREDUSEDORPACK SET EMAILSTATUS = 1 WHERE ORDEREDUSEDORPACK_ID = ?", packs, packs.size(), (ps, pack) -> ps.setLong(1, pack.getID()));
    }
}
