/*
 * Round-trip tests for the REST mappers: a persistent object is built with po(), mapped to a
 * resource and back, and the fields are compared. They also pin the resource encoding of missing
 * values: -1 for absent IDs, 0 for absent dates, and null for absent lists. Further tests check
 * that descriptions follow the session language, that updatePOFromResource changes objects in
 * place, and that timestamps do not depend on the default time zone. Container tests need database
 * rows, because the mapper resolves customer numbers through them.
 */
package obvatia.rest.client.mappers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import obvatia.bl.Main;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Debtor;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.ContainerContentBundle;
import obvatia.bl.delivery.ContainerType;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.delivery.ExchangeCartDeliveryStop;
import obvatia.bl.delivery.ExchangeCartReplacement;
import obvatia.bl.delivery.Stay;
import obvatia.bl.delivery.WeighingTransaction;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.PackContents;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.product.WeighingCategory;
import obvatia.bl.session.ServerSession;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.rest.client.entities.ContainerResource;
import obvatia.rest.client.entities.CustomerResource;
import obvatia.rest.client.entities.DepartmentResource;
import obvatia.rest.client.entities.WeighingTransactionResource;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

class MappersTest {

    /**
     * A fixed instant, so that timestamps surviving a round trip can be compared with equals.
     */
    private static final Timestamp TS = new Timestamp(1_700_000_000_000L);

    /** The fixture: a PO with this ID (also as its system user) and TS. */
    private static <T extends PersistentObject> T po(T po, long id) {
        // Changes and returns its argument, so calls can be nested inside setters.
        po.setID(id);
        po.setSystemUserID(id);
        po.setTimestamp(TS);
        return po;
    }

    /**
     * Arrays.asList is used because fields left unset, such as owner business unit and inactive
     * date, may be null, which List.of rejects. The last distribution point is compared through
     * its underlying DistributionPoint.
     */
    private static List<Object> values(Container c) {
        return Arrays.asList(c.getID(), c.getPrimaryID(), c.getSecondaryID(), c.isUsedByOtherBU(), c.getOwnerCustomer(), c.getOwnerBusinessUnit(),
                c.getBusinessUnit(), c.getDateActive(), c.getDateInactive(), c.getContainerType(), c.getTareWeight(), c.getDistributionPoint(), c.getStay(),
                c.getTotalWeight(), c.getContainerContentBundles(), c.getLastDistributionPoint().getDistributionPoint(), c.getSystemUserID(), c.getTimestamp());
    }

    @Test
    void container() throws Exception {
        JdbcTemplate db = Main.getBean(JdbcTemplate.class);
        // The chain is container 1031 to distribution points 1021 and 1022, then departments 1011
        // and 1012, then customers 1001 and 1002. DEPARTMENT, DISTRIBUTIONPOINT and CONTAINER are
        // filled positionally.
        db.update("MERGE INTO CUSTOMER (CUSTOMER_ID, CUSTOMERNUMBER, NAME) VALUES (1001, 71001, 'Now'), (1002, 71002, 'Last')");
        db.update("MERGE INTO DEPARTMENT VALUES (1011, 1001), (1012, 1002)");
        db.update("MERGE INTO DISTRIBUTIONPOINT VALUES (1021, 1011), (1022, 1012)");
        db.update("MERGE INTO CONTAINER VALUES (1031, 1021, 1022)");
        Container c = po(new Container(), 1031);
        c.setPrimaryID("P1");
        c.setSecondaryID("S1");
        c.setUsedByOtherBU(true);
        c.setOwnerCustomer(new Customer(1001));
        c.setBusinessUnit(new BusinessUnit(1041));
        c.setDateActive(new Date(5000));
        c.setContainerType(po(new ContainerType(), 1051));
        c.setTareWeight(12.5);
        c.setDistributionPoint(po(new DistributionPoint(), 1021));
        c.setStay(po(new Stay(), 1061));
        c.setTotalWeight(40.25);
        c.setContainerContentBundles(List.of(po(new ContainerContentBundle(), 1071)));
        c.setLastDistributionPoint(po(new DistributionPoint(), 1022).makeDistributionPointLink());
        ContainerMapper m = Main.getBean(ContainerMapper.class);
        ContainerResource r = m.getResourceFromPO(c);
        DepartmentResource ld = r.getLastDistributionPoint().getDepartment();
        // Unset owner BU becomes -1, and an unset inactive date becomes 0. The customer number
        // 71001 is resolved through 1021, 1011 and 1001; the last department is 1012, whose
        // customer number is 71002.
        assertEquals(List.of(1001L, -1L, 1041L, 5000L, 0L, 71001L, 1012L, 71002L), List.of(r.getOwnerCustomerID(), r.getOwnerBusinessUnitID(),
                r.getBusinessUnitID(), r.getDateActive(), r.getDateInactive(), r.getCustomer().getNumber(), ld.getID(), ld.getCustomer().getNumber()));
        Container b = m.getPOFromResource(r);
        assertEquals(values(c), values(b));
        // The rebuilt last-distribution-point link resolves its department from the 1022 row.
        assertEquals(1012, b.getLastDistributionPoint().getDepartmentLink().getDepartment().getID());
        // A business unit ID of 0 is mapped back to no business unit.
        r.setBusinessUnitID(0);
        assertNull(m.getPOFromResource(r).getBusinessUnit());
    }

    @Test
    void customerAndItsOrigins() throws Exception {
        Customer cu = po(new Customer(), 1101);
        cu.setNumber(81101);
        cu.setName("B");
        cu.setOwnedContainer(2);
        cu.setDebtor(new Debtor(1102));
        cu.setSearchName("SB");
        cu.setVisitAddress(new Address());
        cu.getVisitAddress().setCity("Ghent");
        cu.setCustomerRelated(3);
        cu.setActive(true);
        cu.setDateActive(new Date(5000));
        CustomerMapper m = Main.getBean(CustomerMapper.class);
        CustomerResource r = m.getResourceFromPO(cu);
        // City is flattened from the visit address, and the unset master account becomes -1.
        assertEquals(List.of("Ghent", 1102L, -1L), List.of(r.getCity(), r.getDebtorID(), r.getMasterAccountID()));
        Customer b = m.getPOFromResource(r);
        assertEquals(Arrays.asList(1101L, 81101L, "B", 2, new Debtor(1102), null, "SB", "Ghent", 3, true, new Date(5000), null), Arrays.asList(b.getID(),
                b.getNumber(), b.getName(), b.getOwnedContainer(), b.getDebtor(), b.getMasterAccount(), b.getSearchName(),
                b.getVisitAddress().getCity(), b.getCustomerRelated(), b.isActive(), b.getDateActive(), b.getDateInactive()));
        // updatePOFromResource is expected to change the existing Address object instead of
        // replacing it.
        Address address = cu.getVisitAddress();
        r.setCity("Bruges");
        m.updatePOFromResource(cu, r);
        assertSame(address, cu.getVisitAddress());
        assertEquals("Bruges", address.getCity());
        // Each known origin type maps to itself; 4 is not one of them and yields 0.
        for (CustomerResource.SmartSearchOrigin origin : CustomerResource.SmartSearchOrigin.values())
            assertEquals(origin.getType(), m.getTypeFromOrigin(origin.getType()));
        assertEquals(0, m.getTypeFromOrigin(4));
    }

    @Test
    void exchangeCartAndReplacement() throws Exception {
        ExchangeCartDeliveryStop stop = po(new ExchangeCartDeliveryStop(), 1203);
        stop.setStartDate(new Date(10000));
        stop.setEndDate(new Date(20000));
        ExchangeCart cart = po(new ExchangeCart(), 1200);
        cart.setDistributionPoint(po(new DistributionPoint(), 1201));
        cart.setExchangeCartDeliveryStopList(List.of(stop, po(new ExchangeCartDeliveryStop(), 1204)));
        ExchangeCartMapper m = Main.getBean(ExchangeCartMapper.class);
        ExchangeCart b = m.getPOFromResource(m.getResourceFromPO(cart));
        ExchangeCartDeliveryStop sb = b.getExchangeCartDeliveryStopList().get(0);
        // The stop list survives the round trip, including each stop's dates and the fixture
        // timestamp.
        assertEquals(List.of(cart.getDistributionPoint(), cart.getExchangeCartDeliveryStopList(), new Date(10000), new Date(20000), TS),
                List.of(b.getDistributionPoint(), b.getExchangeCartDeliveryStopList(), sb.getStartDate(), sb.getEndDate(), sb.getTimestamp()));
        ExchangeCartReplacement rp = po(new ExchangeCartReplacement(), 1210);
        rp.setReplacementType(2);
        ExchangeCartReplacementMapper rm = Main.getBean(ExchangeCartReplacementMapper.class);
        rp = rm.getPOFromResource(rm.getResourceFromPO(rp));
        assertEquals(List.of(1210L, 2, TS), List.of(rp.getID(), rp.getReplacementType(), rp.getTimestamp()));
    }

    @Test
    void descriptionsInSessionLanguage() throws Exception {
        Language english = new Language(1301);
        Language dutch = new Language(1302);
        // The session has Dutch but no business unit; the resource description must pick the Dutch
        // text, whichever languages the object holds.
        ServerSessionMgr.setCurrentSession(new ServerSession(null, dutch));
        try {
            FinishingMethod f = po(new FinishingMethod(), 1310);
            f.setStringDescription(english, "Ironed");
            f.setStringDescription(dutch, "Gestreken");
            Product p = po(new Product(), 1320);
            p.setStringDescription(dutch, "Handdoek");
            FinishingMethodMapper fm = Main.getBean(FinishingMethodMapper.class);
            ProductMapper pm = Main.getBean(ProductMapper.class);
            assertEquals(List.of("Gestreken", "Handdoek"), List.of(fm.getResourceFromPO(f).getDescription(), pm.getResourceFromPO(p).getDescription()));
            f.setCode("F1");
            // A plain description set directly is what the round trip returns, not the Dutch text.
            f.setDescription("Own");
            f = fm.getPOFromResource(fm.getResourceFromPO(f));
            assertEquals(List.of("F1", "Own"), List.of(f.getCode(), f.getDescription()));
        } finally {
            // Sessions are global, so the test clears its session even when an assertion fails.
            ServerSessionMgr.setCurrentSession(null);
        }
    }

    @Test
    void productWithGroupCategoryAndPackContents() throws Exception {
        Product p = po(new Product(), 1400);
        p.setCode("P1");
        p.setDescription("Towel");
        p.setPackType(3);
        p.setUniquePoolItem(true);
        p.setProductGroup(po(new ProductGroup(), 1401));
        p.setTheoreticalWeight(0.75);
        p.setWeighingCategory(po(new WeighingCategory(), 1402));
        p.setAllPackContents(List.of(po(new PackContents(), 1403), po(new PackContents(), 1404)));
        p.setActive(true);
        ProductMapper m = Main.getBean(ProductMapper.class);
        Product b = m.getPOFromResource(m.getResourceFromPO(p));
        assertEquals(List.of(1400L, "P1", "Towel", 3, true, p.getProductGroup(), 0.75, p.getWeighingCategory(), p.getAllPackContents(), true, TS),
                List.of(b.getID(), b.getCode(), b.getDescription(), b.getPackType(), b.isUniquePoolItem(), b.getProductGroup(),
                        b.getTheoreticalWeight(), b.getWeighingCategory(), b.getAllPackContents(), b.isActive(), b.getTimestamp()));
        // Null group and null pack contents must come back as null, not as empty values.
        p.setProductGroup(null);
        p.setAllPackContents(null);
        b = m.getPOFromResource(m.getResourceFromPO(p));
        assertEquals(Arrays.asList(null, null), Arrays.asList(b.getProductGroup(), b.getAllPackContents()));
    }

    @Test
    void weighingTransactionInUtcAndBack() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is JVM-wide; a non-UTC zone shows that the creation time is carried as
        // epoch milliseconds, including the .123 fraction.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Timestamp created = Timestamp.valueOf("2024-07-01 10:15:30.123");
            WeighingTransaction t = po(new WeighingTransaction(), 1500);
            t.setCreationTimestamp(created);
            t.setParentWeighingTransaction(new WeighingTransaction(1501));
            t.setExchangeCartUndeliverable(WeighingTransaction.ExchangeCartUndeliverable.UNDELIVERABLE);
            WeighingTransactionMapper m = Main.getBean(WeighingTransactionMapper.class);
            WeighingTransactionResource r = m.getResourceFromPO(t);
            // UNDELIVERABLE is encoded as 1 in the resource.
            assertEquals(List.of(created.getTime(), 1501L, 1), List.of(r.getCreationTimestamp(), r.getParentWeighingTransactionID(), r.getExchangeCartUndeliverable()));
            WeighingTransaction b = m.getPOFromResource(r);
            assertEquals(List.of(created, t.getParentWeighingTransaction(), t.getExchangeCartUndeliverable()),
                    List.of(b.getCreationTimestamp(), b.getParentWeighingTransaction(), b.getExchangeCartUndeliverable()));
            // In an update, a creation timestamp of 0 leaves the existing value unchanged, while a
            // parent ID of -1 clears the parent, which maps back to -1.
            r.setCreationTimestamp(0);
            r.setParentWeighingTransactionID(-1);
            m.updatePOFromResource(b, r);
            assertEquals(created, b.getCreationTimestamp());
            assertNull(b.getParentWeighingTransaction());
            assertEquals(-1, m.getResourceFromPO(b).getParentWeighingTransactionID());
        } finally {
            // Restores the JVM default zone so later tests run in their usual zone.
            TimeZone.setDefault(zone);
        }
    }
}
