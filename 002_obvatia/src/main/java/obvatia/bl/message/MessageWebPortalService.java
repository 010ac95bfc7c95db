/*
 * Creates outgoing email messages for web-portal events: internet and web order confirmations,
 * work order requests, password changes and ORPack orders. Most methods follow the same path: load
 * the web user and language, generate or locate an attachment file, create the message, its email
 * record and attachment, and link the message to the source documents. The password method instead
 * builds the email body from the email setting. Exceptions in the work order and ORPack paths are
 * logged and rethrown as ServerArchipelException carrying only the original message.
 */
package obvatia.bl.message;

import obvatia.bl.GenericService;
import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.ors.OrderedUsedORPack;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.WebOrder;
import obvatia.dal.customer.PDLanguage;
import obvatia.dal.customer.PDWEBUser;
import obvatia.dal.message.PDMessage;
import obvatia.dal.message.PDMessageEmail;
import obvatia.dal.ors.PDOrderedUsedORPack;
import obvatia.dal.plant.PDBusinessUnitOrderingCustomer;
import obvatia.dal.plant.PDPlant;
import obvatia.dal.product.PDWebOrder;
import obvatia.exceptions.ExceptionHandlerServer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSFolders;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MessageWebPortalService extends GenericService {
	@Autowired
	private PDMessage pdMessage;
	@Autowired
	private PDMessageEmail pdMessageEmail;
	@Autowired
	private PDWEBUser pdWEBUser;
	@Autowired
	private PDLanguage pdLanguage;
	@Autowired
	private PDPlant pdPlant;
	@Autowired
	private GenerateReportService generateReportService;
	@Autowired
	private MessageService messageService;
	@Autowired
	private PDBusinessUnitOrderingCustomer pdBusinessUnitOrderingCustomer;
	@Autowired
	private PDWebOrder pdWebOrder;
	@Autowired
	private PDOrderedUsedORPack pdOrderedUsedORPack;

	/**
	 * Throws the msgNoWebOrders resource text when the report path is null or blank. Otherwise
	 * every order ID is linked to the single message in one batch call.
	 */
	public void fillMessageDetailsForInternetOrder(Customer customer, List<InternetOrder> internetOrders, long webUserID, DTOReportWebOrderInfo reportWebOrderInfo) throws ServerArchipelException {
		WEBUser wu = new WEBUser(webUserID);
		loadWebUserLanguage(wu);

		String attachement = generateReportService.generateReportForInternetOrder(customer, internetOrders, reportWebOrderInfo, wu);
		if (attachement == null || "".equalsIgnoreCase(attachement.trim())) {
			throw new ServerArchipelException(getResourceBundle().getString("msgNoWebOrders"));
		} else {
			Message message = messageService.createMessage("StockCountOrderWeb", 1);
			messageService.createMessageEmail(message, wu.getEmailAddress(), 10);
			messageService.createMessageAttachements(message, new File(attachement), 1);

			List<Long> orderIDs = internetOrders.stream().map(order -> order.getID()).collect(Collectors.toList());
			pdMessage.createDocumentMessageLinksInBatch(orderIDs, message.getID(), "INTERNETORDERMESSAGE");
		}
	}

	/**
	 * Builds the email from setting 4 and replaces its body with the setting's password text
	 * before persisting it. The method always returns 0.
	 */
	public int fillMessageDetailsForWebChangePassword(String toEMail, String password) throws ServerArchipelException {
		Message message = messageService.createMessage("ChangePasswordWeb", 1);
		EmailSetting emailSetting = messageService.getEmailSetting(4);
		MessageEmail messageEmail = messageService.buildMessageEmail(message, toEMail, emailSetting);
		messageEmail.setMessage(emailSetting.getBodyForPassword(password));
		pdMessageEmail.create(messageEmail);

		return 0;
	}

	/**
	 * Same flow as the internet order method, but the report also uses the web session ID and the
	 * links use the WEBORDERMESSAGE type.
	 */
	public void fillMessageDetailsForWebOrder(Customer customer, List<WebOrder> webOrders, long webUserID, String webSessionID, DTOReportWebOrderInfo reportWebOrderInfo) throws ServerArchipelException {
		WEBUser wu = new WEBUser(webUserID);
		loadWebUserLanguage(wu);

		String attachment = generateReportService.generateReportForWebOrder(customer, webOrders, webSessionID, wu, reportWebOrderInfo);
		if (attachment == null || "".equalsIgnoreCase(attachment.trim())) {
			throw new ServerArchipelException(getResourceBundle().getString("msgNoWebOrders"));
		} else {
			Message message = messageService.createMessage("OrderWeb", 1);
			messageService.createMessageEmail(message, wu.getEmailAddress(), 10);
			messageService.createMessageAttachements(message, new File(attachment), 1);

			List<Long> orderIDs = webOrders.stream().map(order -> order.getID()).collect(Collectors.toList());
			pdMessage.createDocumentMessageLinksInBatch(orderIDs, message.getID(), "WEBORDERMESSAGE");
		}
	}

	/**
	 * Rejects a null or blank report path before the try. Only the first work order in the list is
	 * linked to the message.
	 */
	public void fillMessageDetailsForWebWO(List<WorkOrder> workOrders, long webUserID) throws ServerArchipelException {
		WEBUser wu = new WEBUser(webUserID);
		loadWebUserLanguage(wu);

		String filePathToBeSent = generateReportService.generateWORequestReport(workOrders, wu);
		if (filePathToBeSent == null || filePathToBeSent.trim().isEmpty()) {
			throw new ServerArchipelException("No workorders to be send!");
		}
		try {
			Message message = messageService.createMessage("WorkOrderViaWeb", 1);
			messageService.createMessageEmail(message, wu.getEmailAddress(), 5);
			messageService.createMessageAttachements(message, new File(filePathToBeSent), 1);
			pdMessage.createDocumentMessageLink(workOrders.get(0).getID(), message.getID(), "WORKORDERMESSAGE");
		} catch (Exception e) {
			ExceptionHandlerServer.handleWithLogOnly(e, "Error");
			throw new ServerArchipelException(e.getMessage());
		}
	}

	// Falls back to the plant language when the user's language does not translate descriptions
	private void loadWebUserLanguage(WEBUser wu) throws ServerArchipelException {
		// The user must be loaded first, because its language and plant objects are filled in by
		// the following loads. The plant must be loaded before its language is read.
		pdWEBUser.loadInfo(wu);
		pdLanguage.loadInfo(wu.getLanguage());
		pdPlant.loadInfo(wu.getPlant());
		if (!wu.getLanguage().isTranslateDescription()) {
			pdLanguage.loadInfo(wu.getPlant().getLanguage());
		}
	}


	/**
	 * The attachment path is built from the user ID and customer number, e.g. user 7 and customer
	 * 1001 give processes/WebOrders_7_1001.txt under the log folder. The file is attached by that
	 * path. The missing-recipient check throws inside the try, so it is also logged and rethrown.
	 */
	public void fillMessageDetailsForORPacks(WEBUser webUser, Customer customer, List<OrderedUsedORPack> ouorpList) throws ServerArchipelException {
		BusinessUnit bu = customer.getDefaultBU();
		String fileName = "WebOrders_" + webUser.getID() + "_" + customer.getNumber() + ".txt";
		String path = ABSFolders.getInstance().getLogFolder() + File.separatorChar + "processes";
		String file = path + File.separatorChar + fileName;
		try {
			if (bu.getRecipientEmailAddressNoErros() == null) {
				throw new ServerArchipelException("There is no email adress set on the customer BU for Ors Settings");
			}
			String toEmailAdresses = getToEmailAddress(customer, bu);
			// The web order found for this customer and user supplies the document ID that the
			// message is linked to.
			WebOrder wo = pdWebOrder.getWebOrderForWeb(1L, customer.getID(), webUser.getID());
			Message message = messageService.createMessage("OrPackViaWeb", 1);
			messageService.createMessageEmail(message, toEmailAdresses, 21);
			messageService.createMessageAttachements(message, new File(file), 1);
			pdMessage.createDocumentMessageLink(wo.getID(), message.getID(), "WEBORDERMESSAGE");
			pdOrderedUsedORPack.updateEmailStatus(ouorpList);

		} catch (Exception e) {
			ExceptionHandlerServer.handleWithLogOnly(e, "Error occured while saving data into message tables");
			throw new ServerArchipelException(e.getMessage());
		}
	}

	/**
	 * A failed contact lookup is only logged, and the business unit recipients are still returned.
	 * When a contact email exists it is appended after a comma and space, so recipients R and
	 * contact C give "R, C".
	 */
	private String getToEmailAddress(Customer customer, BusinessUnit bu) {
		String customerContactPersonEmailAdress = null;
		try {
			customerContactPersonEmailAdress = pdBusinessUnitOrderingCustomer.getContactPersonEmailforBuOrdering(customer.getID());
		} catch (Exception e) {
			ExceptionHandlerServer.handleWithLogOnly(e, "Could not retrieve Contact Person e-mail");
		}
		String toEmailAdresses = bu.getRecipientEmailAddressNoErros();
		if (customerContactPersonEmailAdress != null) {
			toEmailAdresses = toEmailAdresses + ", " + customerContactPersonEmailAdress;
		}
		return toEmailAdresses;
	}

}
