/*
 * Workstation settings resource, typed on Workstation through PersistentResource, that gathers
 * identity, department links, printing, weighing, scanning and UHF multi-read options and the
 * attached peripheral agents into one flat bean. Each setter assigns its argument straight to one
 * field and each getter returns that field, with no validation, defaulting or copying, so lists
 * and nested resources are shared with the caller. Unset primitives read as 0 or false and unset
 * references read as null. A partly filled object therefore cannot be told apart from one
 * explicitly set to those values.
 */
package obvatia.rest.client.entities;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.rest.client.dtos.peripheralagent.PeripheralAgentDTO;

import java.util.List;

/**
 * Workstation Resource Object
 * 
 */
public class WorkstationResource extends PersistentResource<Workstation> {

    /**
     * Code and description are plain strings, and this class checks neither uniqueness nor
     * emptiness.
     */
    private String code;
    private String description;
    private boolean touchscreen;
    /**
     * Business unit and plant department are held as independent references; setting one does not
     * update the other or plantDepartmentMachineID.
     */
    private BusinessUnitResource businessUnit;
    private PlantDepartmentResource plantDepartment;
    private boolean confirmClosingClient;
    /**
     * Several delivery-note options (history consult, all plant departments, allow add products,
     * print and process) are ints rather than booleans, so the type allows more than two states.
     * Each is stored exactly as passed.
     */
    private int delNoteHistoryConsult;
    private int delNoteAllPlantDepartments;
    private boolean allowScanContainers;
    private boolean delNoteRecordWeight;
    private boolean multiReadUHFDeviceAttached;
    private int delNoteAllowAddProducts;
    private boolean printParkNote;
    private int delNotePrintAndProcess;
    /**
     * The local print server and the form print configuration list are separate references, and
     * nothing here keeps them consistent.
     */
    private LocalPrintServerResource localPrintServer;
    private List<FormPrintConfigurationResource> formPrintConfigurationList;
    /**
     * The sticker print, weight capture and container scan moments are raw integer codes. This
     * class neither restricts nor interprets them, and an unset one reads as 0.
     */
    private int containerStickerPrintMoment;
    private boolean printContainerSticker;
    private int weightCaptureMoment;
    private int containerScanMoment;
    /**
     * This numeric id is held apart from the plantDepartment resource, and no check ties the two
     * together.
     */
    private long plantDepartmentMachineID;
    private boolean keyboardScannerAttached;
    private boolean printSoilReceptionTicket;
    private boolean weightSoil;
    private boolean autoConfCaptureWeight;
    private boolean autoConfCustChange;
    /**
     * The default soil weighing type and soil count method are integer codes passed through
     * unchanged.
     */
    private int defaultSoilWeighingType;
    /**
     * Stored as the caller's own list instance, so changes made through the reference given to the
     * setter or through the one returned by the getter are seen by both.
     */
    private List<PeripheralAgentDTO> peripheralAgents;
    private int soilCountMethod;
    /**
     * This int mode sits beside the boolean multiReadUHFDeviceAttached without any rule linking
     * the two.
     */
    private int multiReadOperationMode;
    /**
     * The tag validation interval and max batch size are longs with no unit or lower bound
     * enforced, so 0 or negative values are stored as given.
     */
    private long tagValidationInterval;
    private long tagValidationMaxBatchSize;
    private boolean confirmMultiReadScans;
    /**
     * This long is kept as given, and this class fixes no unit for it.
     */
    private long minimumTimeStableTagCount;
    /**
     * This int delay is kept as given, and this class fixes no unit for it.
     */
    private int uhfClearScreenDelayTime;
    /**
     * An int code rather than a boolean, passed through unchanged.
     */
    private int outscanPoolItems;
    private boolean delNoteReqEmployeeNumber;
    private boolean printCleanReturnTicket;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isTouchscreen() {
        return touchscreen;
    }

    public void setTouchscreen(boolean touchscreen) {
        this.touchscreen = touchscreen;
    }

    public BusinessUnitResource getBusinessUnit() {
        return businessUnit;
    }

    /**
     * The parameter is named business, but the value is assigned to businessUnit, which is the
     * field getBusinessUnit reads.
     */
    public void setBusinessUnit(BusinessUnitResource business) {
        this.businessUnit = business;
    }

    public PlantDepartmentResource getPlantDepartment() {
        return plantDepartment;
    }

    public void setPlantDepartment(PlantDepartmentResource plantDepartment) {
        this.plantDepartment = plantDepartment;
    }

    public boolean isConfirmClosingClient() {
        return confirmClosingClient;
    }

    public void setConfirmClosingClient(boolean confirmClosingClient) {
        this.confirmClosingClient = confirmClosingClient;
    }

    public int getDelNoteHistoryConsult() {
        return delNoteHistoryConsult;
    }

    /**
     * The parameter is named delNoteTypeHistoryConsult and is stored in delNoteHistoryConsult,
     * which is the field getDelNoteHistoryConsult returns.
     */
    public void setDelNoteHistoryConsult(int delNoteTypeHistoryConsult) {
        this.delNoteHistoryConsult = delNoteTypeHistoryConsult;
    }

    public int getDelNoteAllPlantDepartments() {
        return delNoteAllPlantDepartments;
    }

    public void setDelNoteAllPlantDepartments(int delNoteAllPlantDepartments) {
        this.delNoteAllPlantDepartments = delNoteAllPlantDepartments;
    }

    public boolean isAllowScanContainers() {
        return allowScanContainers;
    }

    public void setAllowScanContainers(boolean allowScanContainers) {
        this.allowScanContainers = allowScanContainers;
    }

    public boolean isDelNoteRecordWeight() {
        return delNoteRecordWeight;
    }

    public void setDelNoteRecordWeight(boolean delNoteRecordWeight) {
        this.delNoteRecordWeight = delNoteRecordWeight;
    }

    public boolean isMultiReadUHFDeviceAttached() {
        return multiReadUHFDeviceAttached;
    }

    public void setMultiReadUHFDeviceAttached(boolean multiReadUHFDeviceAttached) {
        this.multiReadUHFDeviceAttached = multiReadUHFDeviceAttached;
    }

    public int getDelNoteAllowAddProducts() {
        return delNoteAllowAddProducts;
    }

    public void setDelNoteAllowAddProducts(int delNoteAllowAddProducts) {
        this.delNoteAllowAddProducts = delNoteAllowAddProducts;
    }

    public boolean isPrintParkNote() {
        return printParkNote;
    }

    public void setPrintParkNote(boolean printParkNote) {
        this.printParkNote = printParkNote;
    }

    public LocalPrintServerResource getLocalPrintServer() {
        return localPrintServer;
    }

    public int getDelNotePrintAndProcess() {
        return delNotePrintAndProcess;
    }

    public void setDelNotePrintAndProcess(int delNotePrintAndProcess) {
        this.delNotePrintAndProcess = delNotePrintAndProcess;
    }

    /**
     * This setter and getLocalPrintServer are separated by the delNotePrintAndProcess accessors,
     * but both act only on localPrintServer.
     */
    public void setLocalPrintServer(LocalPrintServerResource localPrintServer) {
        this.localPrintServer = localPrintServer;
    }

    public List<FormPrintConfigurationResource> getFormPrintConfigurationList() {
        return formPrintConfigurationList;
    }

    public void setFormPrintConfigurationList(List<FormPrintConfigurationResource> formPrintConfigurationList) {
        this.formPrintConfigurationList = formPrintConfigurationList;
    }

    public int getContainerStickerPrintMoment() {
        return containerStickerPrintMoment;
    }

    public void setContainerStickerPrintMoment(int containerStickerPrintMoment) {
        this.containerStickerPrintMoment = containerStickerPrintMoment;
    }

    public boolean isPrintContainerSticker() {
        return printContainerSticker;
    }

    public void setPrintContainerSticker(boolean printContainerSticker) {
        this.printContainerSticker = printContainerSticker;
    }

    public int getWeightCaptureMoment() {
        return weightCaptureMoment;
    }

    public void setWeightCaptureMoment(int weightCaptureMoment) {
        this.weightCaptureMoment = weightCaptureMoment;
    }

    public int getContainerScanMoment() {
        return containerScanMoment;
    }

    public void setContainerScanMoment(int containerScanMoment) {
        this.containerScanMoment = containerScanMoment;
    }

    public long getPlantDepartmentMachineID() {
        return plantDepartmentMachineID;
    }

    public void setPlantDepartmentMachineID(long plantDepartmentMachineID) {
        this.plantDepartmentMachineID = plantDepartmentMachineID;
    }

    public boolean isKeyboardScannerAttached() {
        return keyboardScannerAttached;
    }

    public void setKeyboardScannerAttached(boolean keyboardScannerAttached) {
        this.keyboardScannerAttached = keyboardScannerAttached;
    }

    public boolean isPrintSoilReceptionTicket() {
        return printSoilReceptionTicket;
    }

    public void setPrintSoilReceptionTicket(boolean printSoilReceptionTicket) {
        this.printSoilReceptionTicket = printSoilReceptionTicket;
    }

    public boolean isWeightSoil() {
        return weightSoil;
    }

    public void setWeightSoil(boolean weightSoil) {
        this.weightSoil = weightSoil;
    }

    public boolean isAutoConfCustChange() {
        return autoConfCustChange;
    }

    public void setAutoConfCustChange(boolean autoConfCustChange) {
        this.autoConfCustChange = autoConfCustChange;
    }

    public boolean isAutoConfCaptureWeight() {
        return autoConfCaptureWeight;
    }

    public void setAutoConfCaptureWeight(boolean autoConfCaptureWeight) {
        this.autoConfCaptureWeight = autoConfCaptureWeight;
    }

    public List<PeripheralAgentDTO> getPeripheralAgents() {
        return peripheralAgents;
    }

    public void setPeripheralAgents(List<PeripheralAgentDTO> peripheralAgents) {
        this.peripheralAgents = peripheralAgents;
    }

    public int getDefaultSoilWeighingType() {
        // Reading through this gives the same result as the bare field name, because no local
        // variable shadows it.
        return this.defaultSoilWeighingType;
    }

    /**
     * The parameter is named soilWeighingType, but it sets defaultSoilWeighingType.
     */
    public void setDefaultSoilWeighingType(int soilWeighingType) {
        this.defaultSoilWeighingType = soilWeighingType;
    }

    public int getSoilCountMethod() {
        return soilCountMethod;
    }

    public void setSoilCountMethod(int soilCountMethod) {
        this.soilCountMethod = soilCountMethod;
    }

    public int getMultiReadOperationMode() {
        return multiReadOperationMode;
    }

    public void setMultiReadOperationMode(int multiReadOperationMode) {
        this.multiReadOperationMode = multiReadOperationMode;
    }

    public long getTagValidationInterval() {
        return tagValidationInterval;
    }

    /**
     * The parameter is named validationInterval, but it sets tagValidationInterval.
     */
    public void setTagValidationInterval(long validationInterval) {
        this.tagValidationInterval = validationInterval;
    }

    public long getTagValidationMaxBatchSize() {
        return tagValidationMaxBatchSize;
    }

    /**
     * The parameter is named maxBatchSize, but it sets tagValidationMaxBatchSize.
     */
    public void setTagValidationMaxBatchSize(long maxBatchSize) {
        this.tagValidationMaxBatchSize = maxBatchSize;
    }

    public boolean isConfirmMultiReadScans() {
        return confirmMultiReadScans;
    }

    public void setConfirmMultiReadScans(boolean confirmMultiReadScans) {
        this.confirmMultiReadScans = confirmMultiReadScans;
    }

    public long getMinimumTimeStableTagCount() {
        return minimumTimeStableTagCount;
    }

    public void setMinimumTimeStableTagCount(long minimumTimeStableTagCount) {
        this.minimumTimeStableTagCount = minimumTimeStableTagCount;
    }

    public int getUhfClearScreenDelayTime() {
        return uhfClearScreenDelayTime;
    }

    public void setUhfClearScreenDelayTime(int uhfClearScreenDelayTime) {
        this.uhfClearScreenDelayTime = uhfClearScreenDelayTime;
    }

    public boolean isDelNoteReqEmployeeNumber() {
        return delNoteReqEmployeeNumber;
    }

    /**
     * The parameter is named delNoteReqWorkerCode, but it sets delNoteReqEmployeeNumber, the flag
     * that isDelNoteReqEmployeeNumber reads.
     */
    public void setDelNoteReqEmployeeNumber(boolean delNoteReqWorkerCode) {
        this.delNoteReqEmployeeNumber = delNoteReqWorkerCode;
    }

    public int getOutscanPoolItems() {
        return outscanPoolItems;
    }

    public void setOutscanPoolItems(int outscanPoolItems) {
        this.outscanPoolItems = outscanPoolItems;
    }

    public boolean isPrintCleanReturnTicket() {
        return printCleanReturnTicket;
    }

    /**
     * Like every other setter here, this stores the flag directly, and it stays false until set to
     * true.
     */
    public void setPrintCleanReturnTicket(boolean printCleanReturnTicket) {
        this.printCleanReturnTicket = printCleanReturnTicket;
    }
}
