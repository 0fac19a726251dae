/*
 * Holds one elevator's record as a Serializable bean. Its getters return fields as stored, and its
 * setters assign arguments with no checks or conversion. Most values are Strings, and several are
 * typed Object so they accept whatever value the loader supplies. The three ids are primitive
 * longs, the confirm flag is an int, and the coordinate status is a nullable Integer. No field is
 * transient, so a whole instance, including every Object-typed value, travels through a Java
 * object stream.
 */
package mvp.Model.ResponseBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field makes copies serialized earlier fail with InvalidClassException
 * when read back.
 */
public class ZhongTi_LiftFile_Bean implements Serializable {

    private String reportContent;
    /**
     * An Object-typed field accepts a String, a number or null alike, so callers must test with
     * instanceof before casting; casting a String to Number throws ClassCastException. To
     * serialize the bean, the value held must itself be Serializable, or writeObject throws
     * NotSerializableException. The same holds for every Object-typed field below.
     */
    private Object useAreaLength;
    private String buildingType;
    private String factoryNumber;
    private String useRegistrationDate;
    private String housingName;
    private String address;
    private String registrationCertificate;
    private Object liftingHeight;
    private Object manufacturingLicenseNo;
    private String specialEquipmentCertificate;
    private String specialEquipmentMark;
    private String elevatorRegisterCode;
    /**
     * Snake_case field names such as reted_load, install_time, start_run_time, elevator_name and
     * reted_speed carry over into their getter and setter names. Any mapper that matches on field
     * names would match the underscore form, so renaming a field changes the key it reads.
     */
    private String reted_load;
    private Object propertyCompanyName;
    private String nextAnnualInspectionTime;
    private String brand;
    private String elevatorReformUnit;
    private String install_time;
    private Object inclinationAngle;
    private String start_run_time;
    private String elevator_name;
    private String elevatorType;
    private String draggingMode;
    private String useState;
    private String useRegistrationAuthority;
    private String elevatorManufactureUnit;
    private String cylinderNumber;
    private Object theoreticalConveyingCapacity;
    private String elevatorTypeLevelOne;
    private String elevatorInstallationUnit;
    private String maintenanceType;
    private Object elevatorTypeLevelNum;
    private String specialEquipmentForm;
    private String wbUnitName;
    private String modal;
    private String jackUpPattern;
    private String elevatorOverhaulModificationDate;
    private String elevatorInspectionOrganization;
    private String liftLiberatorCode;
    private String useRegistrationNumber;
    private String elevatorInspectionReport;
    private String reted_speed;
    private String offsets;
    private Object stepWidth;
    private String remark;
    /**
     * The coordinate fields start with a capital letter and hold text. Using them as numbers needs
     * Double.parseDouble: "31.2" gives 31.2, and null throws NullPointerException.
     */
    private String Latitude;
    private String Longitude;
    /**
     * Boxed, so this field stays null when never set, unlike the int and long fields that default
     * to 0.
     */
    private Integer coordinateStatus;
    private String specificLocation;
    /**
     * Primitive long, so an id that was never set reads as 0, which cannot be told apart from a
     * real id of 0. The same applies to wyUnitId and housingId.
     */
    private long elevatorId;
    private long wyUnitId;
    private long housingId;
    /**
     * Primitive int, so it is 0 until setIsConfirmReport is called.
     */
    private int isConfirmReport;

    /**
     * Returns 0 on a new bean, since the int field cannot hold null.
     */
    public int getIsConfirmReport() {
        return isConfirmReport;
    }

    public void setIsConfirmReport(int isConfirmReport) {
        this.isConfirmReport = isConfirmReport;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    /**
     * Returns the same reference the setter stored, so a mutable value changed by the caller also
     * changes this bean.
     */
    public Object getUseAreaLength() {
        return useAreaLength;
    }

    public void setUseAreaLength(Object useAreaLength) {
        this.useAreaLength = useAreaLength;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public String getUseRegistrationDate() {
        return useRegistrationDate;
    }

    public void setUseRegistrationDate(String useRegistrationDate) {
        this.useRegistrationDate = useRegistrationDate;
    }

    public String getHousingName() {
        return housingName;
    }

    public void setHousingName(String housingName) {
        this.housingName = housingName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegistrationCertificate() {
        return registrationCertificate;
    }

    public void setRegistrationCertificate(String registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }

    public Object getLiftingHeight() {
        return liftingHeight;
    }

    public void setLiftingHeight(Object liftingHeight) {
        this.liftingHeight = liftingHeight;
    }

    public Object getManufacturingLicenseNo() {
        return manufacturingLicenseNo;
    }

    public void setManufacturingLicenseNo(Object manufacturingLicenseNo) {
        this.manufacturingLicenseNo = manufacturingLicenseNo;
    }

    public String getSpecialEquipmentCertificate() {
        return specialEquipmentCertificate;
    }

    public void setSpecialEquipmentCertificate(String specialEquipmentCertificate) {
        this.specialEquipmentCertificate = specialEquipmentCertificate;
    }

    public String getSpecialEquipmentMark() {
        return specialEquipmentMark;
    }

    public void setSpecialEquipmentMark(String specialEquipmentMark) {
        this.specialEquipmentMark = specialEquipmentMark;
    }

    public String getElevatorRegisterCode() {
        return elevatorRegisterCode;
    }

    public void setElevatorRegisterCode(String elevatorRegisterCode) {
        this.elevatorRegisterCode = elevatorRegisterCode;
    }

    /**
     * The getter keeps the field's underscore, so bean introspection reports the property as
     * reted_load.
     */
    public String getReted_load() {
        return reted_load;
    }

    public void setReted_load(String reted_load) {
        this.reted_load = reted_load;
    }

    public Object getPropertyCompanyName() {
        return propertyCompanyName;
    }

    public void setPropertyCompanyName(Object propertyCompanyName) {
        this.propertyCompanyName = propertyCompanyName;
    }

    public String getNextAnnualInspectionTime() {
        return nextAnnualInspectionTime;
    }

    public void setNextAnnualInspectionTime(String nextAnnualInspectionTime) {
        this.nextAnnualInspectionTime = nextAnnualInspectionTime;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getElevatorReformUnit() {
        return elevatorReformUnit;
    }

    public void setElevatorReformUnit(String elevatorReformUnit) {
        this.elevatorReformUnit = elevatorReformUnit;
    }

    public String getInstall_time() {
        return install_time;
    }

    public void setInstall_time(String install_time) {
        this.install_time = install_time;
    }

    public Object getInclinationAngle() {
        return inclinationAngle;
    }

    public void setInclinationAngle(Object inclinationAngle) {
        this.inclinationAngle = inclinationAngle;
    }

    public String getStart_run_time() {
        return start_run_time;
    }

    public void setStart_run_time(String start_run_time) {
        this.start_run_time = start_run_time;
    }

    public String getElevator_name() {
        return elevator_name;
    }

    public void setElevator_name(String elevator_name) {
        this.elevator_name = elevator_name;
    }

    public String getElevatorType() {
        return elevatorType;
    }

    public void setElevatorType(String elevatorType) {
        this.elevatorType = elevatorType;
    }

    public String getDraggingMode() {
        return draggingMode;
    }

    public void setDraggingMode(String draggingMode) {
        this.draggingMode = draggingMode;
    }

    public String getUseState() {
        return useState;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    public String getUseRegistrationAuthority() {
        return useRegistrationAuthority;
    }

    public void setUseRegistrationAuthority(String useRegistrationAuthority) {
        this.useRegistrationAuthority = useRegistrationAuthority;
    }

    public String getElevatorManufactureUnit() {
        return elevatorManufactureUnit;
    }

    public void setElevatorManufactureUnit(String elevatorManufactureUnit) {
        this.elevatorManufactureUnit = elevatorManufactureUnit;
    }

    public String getCylinderNumber() {
        return cylinderNumber;
    }

    public void setCylinderNumber(String cylinderNumber) {
        this.cylinderNumber = cylinderNumber;
    }

    public Object getTheoreticalConveyingCapacity() {
        return theoreticalConveyingCapacity;
    }

    public void setTheoreticalConveyingCapacity(Object theoreticalConveyingCapacity) {
        this.theoreticalConveyingCapacity = theoreticalConveyingCapacity;
    }

    public String getElevatorTypeLevelOne() {
        return elevatorTypeLevelOne;
    }

    public void setElevatorTypeLevelOne(String elevatorTypeLevelOne) {
        this.elevatorTypeLevelOne = elevatorTypeLevelOne;
    }

    public String getElevatorInstallationUnit() {
        return elevatorInstallationUnit;
    }

    public void setElevatorInstallationUnit(String elevatorInstallationUnit) {
        this.elevatorInstallationUnit = elevatorInstallationUnit;
    }

    public String getMaintenanceType() {
        return maintenanceType;
    }

    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public Object getElevatorTypeLevelNum() {
        return elevatorTypeLevelNum;
    }

    public void setElevatorTypeLevelNum(Object elevatorTypeLevelNum) {
        this.elevatorTypeLevelNum = elevatorTypeLevelNum;
    }

    public String getSpecialEquipmentForm() {
        return specialEquipmentForm;
    }

    public void setSpecialEquipmentForm(String specialEquipmentForm) {
        this.specialEquipmentForm = specialEquipmentForm;
    }

    public String getWbUnitName() {
        return wbUnitName;
    }

    public void setWbUnitName(String wbUnitName) {
        this.wbUnitName = wbUnitName;
    }

    public String getModal() {
        return modal;
    }

    public void setModal(String modal) {
        this.modal = modal;
    }

    public String getJackUpPattern() {
        return jackUpPattern;
    }

    public void setJackUpPattern(String jackUpPattern) {
        this.jackUpPattern = jackUpPattern;
    }

    public String getElevatorOverhaulModificationDate() {
        return elevatorOverhaulModificationDate;
    }

    public void setElevatorOverhaulModificationDate(String elevatorOverhaulModificationDate) {
        this.elevatorOverhaulModificationDate = elevatorOverhaulModificationDate;
    }

    public String getElevatorInspectionOrganization() {
        return elevatorInspectionOrganization;
    }

    public void setElevatorInspectionOrganization(String elevatorInspectionOrganization) {
        this.elevatorInspectionOrganization = elevatorInspectionOrganization;
    }

    public String getLiftLiberatorCode() {
        return liftLiberatorCode;
    }

    public void setLiftLiberatorCode(String liftLiberatorCode) {
        this.liftLiberatorCode = liftLiberatorCode;
    }

    public String getUseRegistrationNumber() {
        return useRegistrationNumber;
    }

    public void setUseRegistrationNumber(String useRegistrationNumber) {
        this.useRegistrationNumber = useRegistrationNumber;
    }

    public String getElevatorInspectionReport() {
        return elevatorInspectionReport;
    }

    public void setElevatorInspectionReport(String elevatorInspectionReport) {
        this.elevatorInspectionReport = elevatorInspectionReport;
    }

    /**
     * Speed, like load, is held as text, so arithmetic or comparison needs parsing first; "1.75"
     * only becomes 1.75 after Double.parseDouble.
     */
    public String getReted_speed() {
        return reted_speed;
    }

    public void setReted_speed(String reted_speed) {
        this.reted_speed = reted_speed;
    }

    public String getOffsets() {
        return offsets;
    }

    public void setOffsets(String offsets) {
        this.offsets = offsets;
    }

    public Object getStepWidth() {
        return stepWidth;
    }

    public void setStepWidth(Object stepWidth) {
        this.stepWidth = stepWidth;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLatitude() {
        return Latitude;
    }

    /**
     * The parameter is lowercase and the field is capitalized; Java names are case-sensitive, so
     * the assignment reaches the field without this. The same holds for setLongitude.
     */
    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    /**
     * May return null, so unboxing it into an int, for example int s = getCoordinateStatus(),
     * throws NullPointerException when the status was never set.
     */
    public Integer getCoordinateStatus() {
        return coordinateStatus;
    }

    public void setCoordinateStatus(Integer coordinateStatus) {
        this.coordinateStatus = coordinateStatus;
    }

    public String getSpecificLocation() {
        return specificLocation;
    }

    public void setSpecificLocation(String specificLocation) {
        this.specificLocation = specificLocation;
    }

    /**
     * Returns 0 when no id was set. When matching against the String ids of
     * ZhongTi_HistoryMatainPlan_Bean, convert with Long.parseLong, which turns "1024" into 1024
     * and throws NumberFormatException on null or non-numeric text.
     */
    public long getElevatorId() {
        return elevatorId;
    }

    /**
     * Accepts any long, negative values and 0 included, with no range check.
     */
    public void setElevatorId(long elevatorId) {
        this.elevatorId = elevatorId;
    }

    public long getWyUnitId() {
        return wyUnitId;
    }

    public void setWyUnitId(long wyUnitId) {
        this.wyUnitId = wyUnitId;
    }

    public long getHousingId() {
        return housingId;
    }

    /**
     * Stores the value as given; like the other id setters it does no validation, so callers are
     * responsible for passing a real housing id.
     */
    public void setHousingId(long housingId) {
        this.housingId = housingId;
    }
}
