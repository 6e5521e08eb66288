/*
 * Holds one transaction record as a flat set of boxed fields that callers fill through setters and
 * read through getters; nothing here validates the values or links them to each other. The
 * constructor tries to stamp each new instance with the current date as a yyyyMMdd integer in
 * createDate, and it always sets the current month in partitionNumber. Setters may overwrite both
 * values later. A few fields start at 0 or false, and every other field stays null until it is
 * set. The class is Serializable, offers a shallow clone, and its toString puts internalRefrenceId
 * before the default object text.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

/**
 * Implements Cloneable so that super.clone in clone below copies the object instead of throwing
 * CloneNotSupportedException, and Serializable so instances can pass through Java serialization.
 */
public class RawTransaction implements Serializable, Cloneable{

    /**
     * Java serialization compares this value with the one stored in the stream, and a mismatch
     * makes deserialization fail with InvalidClassException, so changing it makes instances
     * already stored that way unreadable.
     */
    private static final long serialVersionUID = 1971729263514470507L;
    /**
     * Fields have package access, so other classes in this package can read and write them
     * directly without going through the accessors.
     */
    Long             rawTransactionId;
    Long             serviceGroupId;
    Long             generalServiceId;
    Long             terminalAssignId;
    Long             terminalId;
    Short            messageDirection;
    Long             messageDirectionPrm;
    Short            channeltype;
    Long             channelId;
    Integer          rawTransactionDate;
    String           rawTransactionTime;
    Long             amount;
    Long             commissionAmount;
    /**
     * Held as a Long, as are accountNumber and secondPan, so any leading zeros are lost and values
     * above Long.MAX_VALUE, about 9.22 × 10^18, cannot be stored.
     */
    Long             pan;
    Long             accountNumber;
    Long             customerId;
    Integer          binNumber;

    /**
     * Unlike its neighbours, this field name starts with an upper-case letter; getBillId and
     * setBillId map to it, and any code or mapping that refers to the field by name must use this
     * exact spelling.
     */
    Long             BillId;
    Long             paymentId;
    /**
     * The two reference ids are BigDecimal rather than Long, so they can hold integers beyond the
     * Long range.
     */
    BigDecimal       internalRefrenceId;
    BigDecimal       originalRefrenceId;

    Long             payerId;
    String           track2;
    Integer          responseCode;
    String           responseMessage;

    Long             responsePrm;
    Short            settleProcessOption;
    Long             settleProcessOptionPrm;
    /**
     * Set by the constructor to a value from 1 through 12, taken from the system calendar at
     * construction time rather than from rawTransactionDate or insertDate.
     */
    Short            partitionNumber;                           //-- month of creation
    /**
     * A raw List with no element type, so reads need casts and the compiler cannot check what is
     * stored in it; setStatement keeps the caller's list reference.
     */
    List Statement;
    Timestamp        insertDate;
    Short            subTransaction = 0;                        //-- 0 = not exist. 1 = exist in transaction_detail. 2 = exist in billinfo (all bill info duplicated in detail)
    Long             productGroup = 0L;                         //-- 0 = not set
    /**
     * Set by the constructor; it stays null when the padding there throws, and setCreateDate can
     * replace it.
     */
    Integer          createDate;
    Long             giftAmount;
    Long             subServiceId = 0L;
    Short            exceptionSourceId = 0;                     //-- 0 = normal, 1 = reversal, 2 = chaben
    Long             exceptionSourcePrm = 0L;

    Long             responseTime;

    Short            originalChanneltype;
    Long             secondPan;
    String customerName;
    String productCode;

    Integer        acquirerStan;
    Integer        acquirerIin;
    String         shetabWorkingDate;
    String         additionalData;
    String         languageCode;
    Long           originalServiceGroupId;
    Short          cardPatternId;  //--1 = normal , 2 = miss track2
    Short  sourceChannelMode;
    Short   shaparakFlag; //--1=incoming,2=outgoing

    Long customerBranchId;
    Integer settleDate;
    String switchType;
    String iban;

    /**
     * Boxed, so setImmediateProcess(null) is accepted, and unboxing the getter's result to a
     * boolean would then throw NullPointerException.
     */
    Boolean         immediateProcess = false;
    public Short getOriginalChanneltype() {
		return originalChanneltype;
	}
	public void setOriginalChanneltype(Short originalChanneltype) {
		this.originalChanneltype = originalChanneltype;
	}
	
    public Long getResponseTime() {
		return responseTime;
	}
	public void setResponseTime(Long responseTime) {
		this.responseTime = responseTime;
	}
	public Long getGiftAmount() {
        return giftAmount;
    }
    public void setGiftAmount(Long giftAmount) {
        this.giftAmount = giftAmount;
    }
    public Short getExceptionSourceId() {
        return exceptionSourceId;
    }
    /**
     * Overwrites the default 0; passing null makes getExceptionSourceId return null instead.
     */
    public void setExceptionSourceId(Short exceptionSourceId) {
        this.exceptionSourceId = exceptionSourceId;
    }
    public Long getExceptionSourcePrm() {
        return exceptionSourcePrm;
    }
    public void setExceptionSourcePrm(Long exceptionSourcePrm) {
        this.exceptionSourcePrm = exceptionSourcePrm;
    }
    /**
     * Reads today's date from Calendar.getInstance, which uses the JVM default time zone, so
     * servers running in different zones can stamp different dates for the same moment.
     */
    public RawTransaction(){

        Calendar cal= Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the usual 1 to 12 numbering that both
        // createDate and partitionNumber use.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        try {
            // zeropad left-pads to two digits so that every part has a fixed width: month 3 and
            // day 5 become 03 and 05, and the string becomes the four year digits followed by
            // 0305, which is read as an eight-digit integer.
            String strMonth = ISOUtil.zeropad(String.valueOf(month), 2);
            String strDay = ISOUtil.zeropad(String.valueOf(day), 2);
            // year is an int, but because strMonth is a String, + performs string concatenation
            // here rather than arithmetic.
            String strCurrentDate= year + strMonth + strDay;

            // An eight-digit value stays well under Integer.MAX_VALUE, so this parse does not
            // overflow.
            createDate = Integer.valueOf(strCurrentDate);

        } catch (ISOException e) {
            // Only the stack trace is printed; createDate keeps its null default and construction
            // still completes.
            e.printStackTrace();
        }
        // Placed outside the try, so partitionNumber is set even when createDate is not; month +
        // "" turns the int into text for Short.valueOf, so month 11 gives 11.
        this.partitionNumber = Short.valueOf(month + "");

    }

    //Getter and Setter
    public Integer getCreateDate() {
        return createDate;
    }
    /**
     * Replaces the value the constructor computed; null is accepted.
     */
    public void setCreateDate(Integer createDate) {
        this.createDate = createDate;
    }
    public Long getProductGroup() {
        return productGroup;
    }
    public void setProductGroup(Long productGroup) {
        this.productGroup = productGroup;
    }
    public Short getSubTransaction() {
        return subTransaction;
    }
    /**
     * Accepts any Short, including null, without checking it against the codes listed at the
     * field.
     */
    public void setSubTransaction(Short subTransaction) {
        this.subTransaction = subTransaction;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }
    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }
    public Long getRawTransactionId() {
        return rawTransactionId;
    }
    public void setRawTransactionId(Long rawTransactionId) {
        this.rawTransactionId = rawTransactionId;
    }
    public Long getServiceGroupId() {
        return serviceGroupId;
    }
    public void setServiceGroupId(Long serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }
    public Long getGeneralServiceId() {
        return generalServiceId;
    }
    public void setGeneralServiceId(Long generalServiceId) {
        this.generalServiceId = generalServiceId;
    }
    public Long getTerminalAssignId() {
        return terminalAssignId;
    }
    public void setTerminalAssignId(Long terminalAssignId) {
        this.terminalAssignId = terminalAssignId;
    }
    public Long getTerminalId() {
        return terminalId;
    }
    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }
    public Long getMessageDirectionPrm() {
        return messageDirectionPrm;
    }
    public void setMessageDirectionPrm(Long messageDirectionPrm) {
        this.messageDirectionPrm = messageDirectionPrm;
    }
    public Short getMessageDirection() {
        return messageDirection;
    }
    public void setMessageDirection(Short messageDirection) {
        this.messageDirection = messageDirection;
    }
    public Integer getRawTransactionDate() {
        return rawTransactionDate;
    }
    public void setRawTransactionDate(Integer rawTransactionDate) {
        this.rawTransactionDate = rawTransactionDate;
    }
    public String getRawTransactionTime() {
        return rawTransactionTime;
    }
    public void setRawTransactionTime(String rawTransactionTime) {
        this.rawTransactionTime = rawTransactionTime;
    }
    public Long getAmount() {
        return amount;
    }
    public void setAmount(Long amount) {
        this.amount = amount;
    }
    public Long getPan() {
        return pan;
    }
    public void setPan(Long pan) {
        this.pan = pan;
    }
    public Integer getBinNumber() {
        return binNumber;
    }
    public void setBinNumber(Integer binNumber) {
        this.binNumber = binNumber;
    }
    public Integer getResponseCode() {
        return responseCode;
    }
    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
    public Long getBillId() {
        return BillId;
    }
    /**
     * The parameter differs from the field only in case, so this plain assignment targets the
     * field without needing this.
     */
    public void setBillId(Long billId) {
        BillId = billId;
    }
    public Long getPaymentId() {
        return paymentId;
    }
    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }
    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }
    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }
    public BigDecimal getOriginalRefrenceId() {
        return originalRefrenceId;
    }
    public void setOriginalRefrenceId(BigDecimal originalRefrenceId) {
        this.originalRefrenceId = originalRefrenceId;
    }
    public Long getPayerId() {
        return payerId;
    }
    public void setPayerId(Long payerId) {
        this.payerId = payerId;
    }

    public Long getCommissionAmount() {
        return commissionAmount;
    }
    public void setCommissionAmount(Long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }
	public Long getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(Long accountNumber) {
		this.accountNumber = accountNumber;
	}
	public Long getCustomerId() {
		return customerId;
	}
	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

    public Short getChanneltype() {
        return channeltype;
    }
    public void setChanneltype(Short channeltype) {
        this.channeltype = channeltype;
    }
    public Long getChannelId() {
        return channelId;
    }
    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }
    public String getTrack2() {
        return track2;
    }
    public void setTrack2(String track2) {
        this.track2 = track2;
    }
    public Long getResponsePrm() {
        return responsePrm;
    }
    public void setResponsePrm(Long responsePrm) {
        this.responsePrm = responsePrm;
    }
    public Short getSettleProcessOption() {
        return settleProcessOption;
    }
    public void setSettleProcessOption(Short settleProcessOption) {
        this.settleProcessOption = settleProcessOption;
    }
    public Long getSettleProcessOptionPrm() {
        return settleProcessOptionPrm;
    }
    public void setSettleProcessOptionPrm(Long settleProcessOptionPrm) {
        this.settleProcessOptionPrm = settleProcessOptionPrm;
    }
    public Short getPartitionNumber() {
        return partitionNumber;
    }
    /**
     * Overrides the month stored by the constructor; nothing here keeps the value within 1 to 12.
     */
    public void setPartitionNumber(Short partitionNumber) {
        this.partitionNumber = partitionNumber;
    }
    public List getStatement() {
        return Statement;
    }
    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getStatement.
     */
    public void setStatement(List statement) {
        Statement = statement;
    }
	public Long getSubServiceId() {
		return subServiceId;
	}
	public void setSubServiceId(Long subServiceId) {
		this.subServiceId = subServiceId;
	}
	public Long getSecondPan() {
		return secondPan;
	}
	public void setSecondPan(Long secondPan) {
		this.secondPan = secondPan;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	
	
	public Integer getAcquirerStan() {
		return acquirerStan;
	}
	public void setAcquirerStan(Integer acquirerStan) {
		this.acquirerStan = acquirerStan;
	}
	public Integer getAcquirerIin() {
		return acquirerIin;
	}
	public void setAcquirerIin(Integer acquirerIin) {
		this.acquirerIin = acquirerIin;
	}
	public String getShetabWorkingDate() {
		return shetabWorkingDate;
	}
	public void setShetabWorkingDate(String shetabWorkingDate) {
		this.shetabWorkingDate = shetabWorkingDate;
	}
	
	public String getAdditionalData() {
		return additionalData;
	}
	public void setAdditionalData(String additionalData) {
		this.additionalData = additionalData;
	}
	public String getLanguageCode() {
		return languageCode;
	}
	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}
	public Long getOriginalServiceGroupId() {
		return originalServiceGroupId;
	}
	public void setOriginalServiceGroupId(Long originalServiceGroupId) {
		this.originalServiceGroupId = originalServiceGroupId;
	}
	
	public Short getCardPatternId() {
		return cardPatternId;
	}
	public void setCardPatternId(Short cardPatternId) {
		this.cardPatternId = cardPatternId;
	}
	public Short getSourceChannelMode() {
		return sourceChannelMode;
	}
	public void setSourceChannelMode(Short sourceChannelMode) {
		this.sourceChannelMode = sourceChannelMode;
	}
	public Short getShaparakFlag() {
		return shaparakFlag;
	}
	public void setShaparakFlag(Short shaparakFlag) {
		this.shaparakFlag = shaparakFlag;
	}

	public Long getCustomerBranchId() {
		return customerBranchId;
	}
	public void setCustomerBranchId(Long customerBranchId) {
		this.customerBranchId = customerBranchId;
	}

	public Integer getSettleDate() {
		return settleDate;
	}
	public void setSettleDate(Integer settleDate) {
		this.settleDate = settleDate;
	}
	public String getSwitchType() {
		return switchType;
	}
	public void setSwitchType(String switchType) {
		this.switchType = switchType;
	}
	public String getIban() {
		return iban;
	}
	public void setIban(String iban) {
		this.iban = iban;
	}
	/**
	 * Returns false for a new instance until the setter is called.
	 */
	public Boolean getImmediateProcess() {
		return immediateProcess;
	}
	public void setImmediateProcess(Boolean immediateProcess) {
		this.immediateProcess = immediateProcess;
	}
	/**
	 * Puts internalRefrenceId before Object.toString, which gives the class name, an @ sign and
	 * the hex identity hash; an unset id prints as internalRefrenceId = null.
	 */
	@Override
	public String toString() {
		return "internalRefrenceId = " + internalRefrenceId +  ": " + super.toString();
	}
	/**
	 * Object.clone copies each field reference, so the copy shares the same Statement list and
	 * insertDate Timestamp with the original. The boxed numbers, BigDecimals and Strings are
	 * immutable, so only the list and the Timestamp can change under both copies at once. The
	 * narrowed return type spares callers a cast.
	 */
	@Override
	public RawTransaction clone() throws CloneNotSupportedException {
		return (RawTransaction) super.clone();
	}

    
}
