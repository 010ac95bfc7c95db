/*
 * Integration test of MessageScheduledProcessService. Before each test it runs a SQL fixture,
 * points the plant's export settings at a JUnit temporary folder, and sets a session for plant
 * 2000. Each scheduled job runs through a PlantProcess, and the test then checks the database: the
 * mail attachments recorded (SENT and CONTENT), the status columns of stops, notes and route
 * control, and the log lines written under log job 2000. Beans come from Main.getBean, so the
 * tests need the application context that Main provides.
 */
package obvatia.bl.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.bl.Main;
import obvatia.bl.applicationaccess.ABSLogProcessJob;
import obvatia.bl.applicationaccess.PlantProcess;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.ServerSession;
import obvatia.bl.session.ServerSessionMgr;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipInputStream;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.ThrowingConsumer;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

class MessageScheduledProcessServiceTest {

    /**
     * Gives one row per attachment as "address sequence filename", limited to one message name and
     * to the test's own addresses, and sorted so lists compare in a fixed order.
     */
    private static final String SENT = "SELECT TOADDRESS || ' ' || SEQUENCENR || ' ' || FILENAME FROM MESSAGE JOIN MESSAGEEMAIL USING (MESSAGE_ID)"
            + " JOIN MESSAGEATTACHMENT USING (MESSAGE_ID) WHERE NAME = ? AND TOADDRESS LIKE '%@c2000.test' ORDER BY 1";
    /**
     * Gives the stored bytes of the attachment for one recipient and sequence number.
     */
    private static final String CONTENT = "SELECT CONTENT FROM MESSAGEATTACHMENT JOIN MESSAGEEMAIL USING (MESSAGE_ID) WHERE TOADDRESS = ? AND SEQUENCENR = ?";

    @TempDir
    Path dir;
    private final MessageScheduledProcessService service = Main.getBean(MessageScheduledProcessService.class);
    private final JdbcTemplate db = Main.getBean(JdbcTemplate.class);
    /**
     * ID 2000 matches the PLANT_ID of the settings inserted in setUp and the 2000 to 2999 range of
     * the fixture rows.
     */
    private final Plant plant = new Plant(2000);

    @BeforeEach
    void setUp() {
        // Runs the fixture script before every test, before the settings below are inserted.
        new ResourceDatabasePopulator(new ClassPathResource("obvatia/bl/message/scheduled-processes.sql")).execute(Main.getBean(DataSource.class));
        // One argument fills both ?1 placeholders, so PDFEXPORTPATH and EXPORTDIRCNTUSAGERPT both
        // point at the temporary folder.
        db.update("INSERT INTO SYSTEMSETTING (NAME, PLANT_ID, SETTINGVALUE) VALUES ('PDFEXPORTPATH', 2000, ?1), ('EXPORTDIRCNTUSAGERPT', 2000, ?1)", dir.toString());
        plant.setCode("P2000");
        BusinessUnit businessUnit = new BusinessUnit(2000);
        businessUnit.setPlant(plant);
        // Sets the current server session to a business unit of plant P2000 for the code under
        // test.
        ServerSessionMgr.setCurrentSession(new ServerSession(businessUnit, null));
    }

    /**
     * Builds a PlantProcess for the plant with log job 2000, runs the given service method on it
     * and returns the status that the process ends with.
     */
    private int run(ThrowingConsumer<PlantProcess> job) throws Throwable {
        PlantProcess process = new PlantProcess();
        process.setPlant(plant);
        process.setAbsLogProcessJob(new ABSLogProcessJob(2000));
        job.accept(process);
        return process.getStatus();
    }

    private List<String> list(String sql, Object... args) {
        return db.queryForList(sql, String.class, args);
    }

    /**
     * Runs of the same test all log under job 2000, so the lines at one level pile up in insertion
     * order across runs.
     */
    private List<String> log(int level) {
        return list("SELECT MESSAGETEXT FROM LOGLINE WHERE ABSLOGPROCESSJOB_ID = 2000 AND LOGLEVEL = ? ORDER BY LOGLINE_ID", level);
    }

    @Test
    void containerUsageReports() throws Throwable {
        // Only the report of stop 2005 exists in folder 2000 beforehand; the report of stop 2001
        // must come from the run itself.
        Files.writeString(Files.createDirectories(dir.resolve("2000")).resolve("ReportContainerUsage_2005.pdf"), "2005");
        assertEquals(6, run(service::generateReportAndFillMessageDetailsForContainerUsage));
        // Stop 2005's mail carries the file that was already there, and stop 2001's carries the
        // report made during the run.
        assertEquals(List.of("ann@c2000.test 1 ReportContainerUsage_2001.pdf", "cid@c2000.test 1 ReportContainerUsage_2005.pdf"), list(SENT, "ProcessSendContainerUsageReport"));
        // Only the two stops that were sent, 2001 and 2005, get 3; the other four stay 0.
        assertEquals(List.of("3", "0", "0", "0", "3", "0"), list("SELECT EMAILSTATUSCNTUSAGERPT FROM STOP WHERE STOP_ID BETWEEN 2001 AND 2006 ORDER BY STOP_ID"));
        assertEquals(List.of("FALSE"), list("SELECT EMAILCNTUSAGERPT FROM ROUTECONTROL WHERE ROUTECONTROL_ID = 2000"));
        assertTrue(log(3).get(2).endsWith("and stop 4, route 7, date 06-05-2024."));
        // The count is right-aligned: 19 spaces separate the label from the single digit 5.
        assertTrue(log(1).contains("Number of container usage reports read:" + " ".repeat(19) + "5"));

        // none of the stops left can be sent
        db.update("UPDATE ROUTECONTROL SET EMAILCNTUSAGERPT = TRUE WHERE ROUTECONTROL_ID = 2000");
        // With the flag set again, the rerun ends with status 3 and still only two mails exist, so
        // stops already sent are not sent again.
        assertEquals(3, run(service::generateReportAndFillMessageDetailsForContainerUsage));
        assertEquals(2, list(SENT, "ProcessSendContainerUsageReport").size());
    }

    @Test
    void consignmentNotes() throws Throwable {
        // Customer folder 2001 gets a consignment note and an order form; customer 2002 gets no
        // folder, which produces the logged error.
        Files.writeString(Files.createDirectories(dir.resolve("2001")).resolve("ConsignmentNote_501.pdf"), "note");
        Files.writeString(dir.resolve("2001/OrderForm_501.pdf"), "form");
        assertEquals(6, run(service::fillMessageDetailsForCNList));
        // Both files go into one mail to the same address, with sequence 1 for the note and 2 for
        // the form.
        assertEquals(List.of("ann@c2000.test 1 ConsignmentNote_501.pdf", "ann@c2000.test 2 OrderForm_501.pdf"), list(SENT, "ProcessSendConsignementsNotesByEmail"));
        assertEquals(List.of("2001"), list("SELECT CONSIGNMENTNOTE_ID FROM CONSIGNMENTNOTEMESSAGE WHERE CONSIGNMENTNOTE_ID BETWEEN 2000 AND 2999"));
        assertEquals(List.of("2", "0"), list("SELECT EMAILSTATUS FROM CONSIGNMENTNOTE WHERE CONSIGNMENTNOTE_ID IN (2001, 2002) ORDER BY CONSIGNMENTNOTE_ID"));
        assertTrue(log(3).get(0).startsWith("The export folder of customer 2002 does not exist"));
    }

    @Test
    void deliveryNotesAndCorrectionTickets() throws Throwable {
        Files.writeString(Files.createDirectories(dir.resolve("2001")).resolve("DeliveryNote_601.pdf"), "601");
        assertEquals(6, run(service::fillMessageDetailsForDNList));
        List<String> sent = list(SENT, "ProcessSendDeliveryNotesByEmail");
        // Ann's two files go into one zip whose name is the folder 2001, an underscore and 14
        // digits; cid's single note is sent as a plain PDF.
        assertTrue(sent.get(0).matches("ann@c2000.test 1 2001_\\d{14}\\.zip"));
        assertEquals("cid@c2000.test 1 DeliveryNote_603.pdf", sent.get(1));
        // Unzips the stored attachment to check that it holds exactly these two entries, in this
        // order.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(db.queryForObject(CONTENT, byte[].class, "ann@c2000.test", 1)))) {
            assertEquals("DeliveryNote_601.pdf", zip.getNextEntry().getName());
            assertEquals("CorrectionTicket_602.pdf", zip.getNextEntry().getName());
            assertNull(zip.getNextEntry());
        }
        assertEquals(List.of("2", "2", "2", "0"), list("SELECT EMAILSTATUS FROM PACKINGNOTE WHERE PACKINGNOTE_ID BETWEEN 2001 AND 2004 ORDER BY PACKINGNOTE_ID"));
        assertEquals(List.of("2001", "2002", "2003"), list("SELECT PACKINGNOTE_ID FROM PACKINGNOTEMESSAGE WHERE PACKINGNOTE_ID BETWEEN 2000 AND 2999 ORDER BY 1"));
        // After sending, the files are gone from customer folders 2001 and 2003.
        assertEquals(0, dir.resolve("2001").toFile().list().length + dir.resolve("2003").toFile().list().length);
    }

    @Test
    void invoiceJobMail() throws Throwable {
        // b.pdf is written before a.pdf and listed first, so the check shows that attachments
        // follow the list order, not the alphabetical order of the names.
        Files.writeString(dir.resolve("b.pdf"), "first");
        Files.writeString(dir.resolve("a.pdf"), "second");
        service.fillMessageDetailsForInvoiceJob("job@c2000.test", List.of(dir + "/b.pdf", dir + "/a.pdf"));
        assertEquals(List.of("job@c2000.test 1 b.pdf", "job@c2000.test 2 a.pdf"), list(SENT, "ProcessInvoiceJob"));
    }

    @Test
    void runStopsWithoutExportFolderEmailSettingOrReportOutput() throws Throwable {
        // The export settings now point at a folder that does not exist, so the job stops with
        // status 3 before sending anything.
        db.update("UPDATE SYSTEMSETTING SET SETTINGVALUE = ? WHERE PLANT_ID = 2000", dir.resolve("missing").toString());
        assertEquals(3, run(service::generateReportAndFillMessageDetailsForContainerUsage));
        assertTrue(log(3).get(0).contains("missing does not exist. The process of sending container usage reports"));

        db.update("UPDATE SYSTEMSETTING SET SETTINGVALUE = ? WHERE PLANT_ID = 2000", dir.toString());
        // A folder named ConnectionTest.pdf takes the probe report's path, so the report output
        // test fails; the error is log(3).get(1) because the first run's line is still at index 0.
        Files.createDirectories(dir.resolve("ConnectionTest.pdf"));
        assertEquals(3, run(service::generateReportAndFillMessageDetailsForContainerUsage));
        assertTrue(log(3).get(1).startsWith("Reports cannot be written"));

        // Removes the plant's e-mail settings for document type 20; the run then stops, no mail is
        // recorded, and every stop stays at 0.
        db.update("DELETE FROM EMAILSETTING WHERE PLANT_ID = 2000 AND DOCUMENTTYPE = 20");
        assertEquals(3, run(service::generateReportAndFillMessageDetailsForContainerUsage));
        assertEquals("No e-mail settings for document type 20 in plant P2000.", log(3).get(2));
        assertEquals(List.of(), list(SENT, "ProcessSendContainerUsageReport"));
        assertEquals(List.of("0"), list("SELECT DISTINCT EMAILSTATUSCNTUSAGERPT FROM STOP WHERE STOP_ID BETWEEN 2000 AND 2999"));

        // Without the plant's EXPORTDIRCNTUSAGERPT row, the logged folder name is empty, which
        // gives the double space in "folder  does".
        db.update("DELETE FROM SYSTEMSETTING WHERE PLANT_ID = 2000 AND NAME = 'EXPORTDIRCNTUSAGERPT'");
        assertEquals(3, run(service::generateReportAndFillMessageDetailsForContainerUsage));
        assertTrue(log(3).get(3).startsWith("The export folder  does not exist."));
    }
}
