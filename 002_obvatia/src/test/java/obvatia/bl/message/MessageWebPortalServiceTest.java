/*
 * Checks MessageWebPortalService against rows loaded once from webportal.sql. Before each test the
 * session is set to business unit and plant 3000 with language 3000, and the log folder property
 * is pointed at a shared temporary folder. Each test calls one fill method, then finds the created
 * message through its link table to check the recipient, subject and attachment. Recipients,
 * subjects and languages all come from the fixture script.
 */
package obvatia.bl.message;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.bl.Main;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.ors.OrderedUsedORPack;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.WebOrder;
import obvatia.bl.session.ServerSession;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.exceptions.ServerArchipelException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

class MessageWebPortalServiceTest {

    /**
     * Static, so one folder serves every test in the class; the OR-pack test writes its process
     * file there.
     */
    @TempDir
    static Path logFolder;
    private final MessageWebPortalService service = Main.getBean(MessageWebPortalService.class);
    private final JdbcTemplate db = Main.getBean(JdbcTemplate.class);
    /**
     * JUnit creates a new instance per test by default, so the recipient address set in
     * orPacksToBusinessUnitAndContactPerson does not carry over to other tests.
     */
    private final Customer customer = new Customer(3000);

    @BeforeAll
    static void fixture() {
        // Loads the fixture once, through the DataSource bean, before any test runs.
        new ResourceDatabasePopulator(new ClassPathResource("obvatia/bl/message/webportal.sql")).execute(Main.getBean(DataSource.class));
    }

    @BeforeEach
    void session() {
        System.setProperty("obvatia.logfolder", logFolder.toString());
        BusinessUnit bu = new BusinessUnit(3000);
        bu.setPlant(new Plant(3000));
        ServerSessionMgr.setCurrentSession(new ServerSession(bu, new Language(3000)));
        customer.setNumber(3000);
        customer.setDefaultBU(new BusinessUnit(3000));
    }

    /**
     * Removing "MESSAGE" from the link table gives the key column, e.g. INTERNETORDERMESSAGE
     * becomes INTERNETORDER_ID. queryForMap fails unless exactly one row matches, so the message
     * must have exactly one e-mail and one attachment. The CAST makes CONTENT come back as byte[].
     */
    private Map<String, Object> mail(String link, long documentID) {
        return db.queryForMap("SELECT L.MESSAGE_ID, E.TOADDRESS, E.SUBJECT, CAST(A.CONTENT AS VARBINARY) CONTENT FROM " + link + " L JOIN MESSAGEEMAIL E ON E.MESSAGE_ID = L.MESSAGE_ID"
                + " JOIN MESSAGEATTACHMENT A ON A.MESSAGE_ID = L.MESSAGE_ID WHERE L." + link.replace("MESSAGE", "") + "_ID = ?", documentID);
    }

    private static String text(Map<String, Object> mail) throws Exception {
        try (PDDocument document = PDDocument.load((byte[]) mail.get("CONTENT"))) {
            return new PDFTextStripper().getText(document);
        }
    }

    @Test
    void internetOrdersInThePlantsLanguageAndNoneToReport() throws Exception {
        List<InternetOrder> orders = new ArrayList<>(List.of(new InternetOrder(3001), new InternetOrder(3002)));
        orders.get(1).setOrderNumber(72);
        // Only the second order has a number set, and the PDF is expected to show it.
        service.fillMessageDetailsForInternetOrder(customer, orders, 3000, new DTOReportWebOrderInfo());
        Map<String, Object> mail = mail("INTERNETORDERMESSAGE", 3001);
        assertEquals("u3000@x.org", mail.get("TOADDRESS"));
        assertEquals("T10", mail.get("SUBJECT"));
        String pdf = text(mail);
        assertTrue(pdf.contains("Language: EN") && pdf.contains("Order 72"), pdf);
        // Both orders link to the same message ID, so one mail covers the whole list.
        assertEquals(mail.get("MESSAGE_ID"), mail("INTERNETORDERMESSAGE", 3002).get("MESSAGE_ID"));

        // An empty list is refused with an exception instead of producing an empty mail.
        Exception ex = assertThrows(ServerArchipelException.class, () -> service.fillMessageDetailsForInternetOrder(customer, new ArrayList<>(), 3000, new DTOReportWebOrderInfo()));
        assertEquals("There are no web orders to report.", ex.getMessage());
    }

    @Test
    void changedPasswordIsInTheMailBody() throws Exception {
        service.fillMessageDetailsForWebChangePassword("p3000@x.org", "s3cret");
        // BODY is cast to VARCHAR so it can be compared as a String.
        assertEquals("Password: s3cret", db.queryForObject("SELECT CAST(BODY AS VARCHAR) FROM MESSAGEEMAIL E JOIN MESSAGE M ON M.MESSAGE_ID = E.MESSAGE_ID"
                + " WHERE M.NAME = 'ChangePasswordWeb' AND E.TOADDRESS = 'p3000@x.org'", String.class));
    }

    @Test
    void webOrdersInTheUsersLanguage() throws Exception {
        // The report is expected in German although the session language is 3000; the language is
        // chosen from user 3001.
        service.fillMessageDetailsForWebOrder(customer, new ArrayList<>(List.of(new WebOrder(3011), new WebOrder(3012))), 3001, "S3000", new DTOReportWebOrderInfo());
        Map<String, Object> mail = mail("WEBORDERMESSAGE", 3011);
        assertEquals("u3001@x.org", mail.get("TOADDRESS"));
        String pdf = text(mail);
        assertTrue(pdf.contains("Web session: S3000") && pdf.contains("Language: DE"), pdf);
        assertEquals(mail.get("MESSAGE_ID"), mail("WEBORDERMESSAGE", 3012).get("MESSAGE_ID"));
    }

    @Test
    void workOrderRequestAndAFailureAfterTheReport() throws Exception {
        WorkOrder workOrder = new WorkOrder(3021);
        workOrder.setDescription("Sleeve torn");
        // Two work orders are passed, but only 3021 is expected to get a link row.
        service.fillMessageDetailsForWebWO(List.of(workOrder, new WorkOrder(3022)), 3000);
        Map<String, Object> mail = mail("WORKORDERMESSAGE", 3021);
        assertEquals("T5", mail.get("SUBJECT"));
        assertTrue(text(mail).contains("Sleeve torn"));
        assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM WORKORDERMESSAGE WHERE WORKORDER_ID = 3022", Integer.class));

        // Without a session the call is expected to throw, and no link row for 3023 may remain.
        ServerSessionMgr.setCurrentSession(null);
        assertThrows(ServerArchipelException.class, () -> service.fillMessageDetailsForWebWO(List.of(new WorkOrder(3023)), 3000));
        assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM WORKORDERMESSAGE WHERE WORKORDER_ID = 3023", Integer.class));
    }

    @Test
    void orPacksToBusinessUnitAndContactPerson() throws Exception {
        WEBUser webUser = new WEBUser(3000);
        List<OrderedUsedORPack> packs = List.of(new OrderedUsedORPack(3000), new OrderedUsedORPack(3001));
        // Fails first because the customer's default BU has no recipient address.
        Exception ex = assertThrows(ServerArchipelException.class, () -> service.fillMessageDetailsForORPacks(webUser, customer, packs));
        assertEquals("There is no email adress set on the customer BU for Ors Settings", ex.getMessage());

        // The attachment is expected to be this file exactly, byte for byte, found under the
        // processes subfolder of the log folder.
        Path file = Files.createDirectories(logFolder.resolve("processes")).resolve("WebOrders_3000_3000.txt");
        Files.writeString(file, "2 OR packs");
        customer.getDefaultBU().setRecipientEmailAddress("b3000@x.org");
        service.fillMessageDetailsForORPacks(webUser, customer, packs);
        Map<String, Object> mail = mail("WEBORDERMESSAGE", 3000);
        // Both recipients go into one comma-separated TOADDRESS: the BU address, then a second
        // address from the fixture.
        assertEquals("b3000@x.org, c3000@x.org", mail.get("TOADDRESS"));
        assertArrayEquals(Files.readAllBytes(file), (byte[]) mail.get("CONTENT"));
        // The sum covers both packs, so their combined e-mail status must be 2 after sending.
        assertEquals(2, db.queryForObject("SELECT SUM(EMAILSTATUS) FROM ORDEREDUSEDORPACK WHERE ORDEREDUSEDORPACK_ID IN (3000, 3001)", Integer.class));
    }
}
