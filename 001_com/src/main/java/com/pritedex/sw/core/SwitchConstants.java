/*
 * Holds the switch's shared constants and has no behaviour. It defines string keys under which
 * code stores and reads objects among a request's parameters. It also holds status and option
 * labels, and numeric codes for sources, channels, terminals, reversal services, service groups
 * and settlement destinations. Nothing here is called or ordered; two pieces of code agree only
 * because both name the same field. Most members are static final, and the String and primitive
 * ones set from literals are compile-time constants. The Java compiler copies those into every
 * class that uses them, so changing a value means recompiling those classes too.
 */
package com.pritedex.sw.core;

/**
 * The class has only static fields and the default public constructor, so an instance carries no
 * state of its own.
 */
public class SwitchConstants {
    /**
     * Keys for data passing inside RequestParam of a Request object
     */
    public static final String APPROVED_MESSAGE = "Approved";
    public static final String SETTLEMENT_APPROVED_MESSAGE = "Settlement_Approved";
    /**
     * Each key's string value, not its constant name, is what identifies an entry. Two constants
     * sharing a value would read and overwrite the same entry.
     */
    public static final String ISO_SOURCE = "ISO-Source";
    public static final String CHANNEL_REQUEST_ISO_MESSAGE = "Channel-Request-ISO-Message";
    public static final String CHANNEL_RESPONSE_ISO_MESSAGE = "Channel-Response-ISO-Message";
    public static final String JAM_MESSAGE = "JAM-Message";
    public static final String FUEL_MESSAGE = "Fuel-Message";
    public static final String FUEL_MESSAGE_STR = "Fuel-Message-Str";
    public static final String HOST_RESPONSE_ISO_MESSAGE = "Host-Response-ISO-Message";
    public static final String HOST_REQUEST_ISO_MESSAGE = "Host-Request-ISO-Message";
    public static final String AVAILABLE_BALANCE = "Available-Balance";
    public static final String ACTUAL_BALANCE = "Actual-Balance";
    /**
     * The key is the literal value exactly as shown, so any code that writes or reads this entry
     * with a typed string must match that spelling.
     */
    public static final String TERMINAL = "teminal";
    public static final String INTERNAL_REFERENCE_NUMBER = "Internal-Reference-Number";
    public static final String TRANSACTION_REPONSE = "Transaction-Response";
    public static final String HOST = "Negin-Host";
    /**
     * Three separate keys let a class, its name and an instance be stored side by side without
     * overwriting one another.
     */
    public static final String EXCEPTION_CLASS = "Exception-Class";
    public static final String EXCEPTION_CLASS_NAME = "Exception-Class-Name";
    public static final String EXCEPTION_CLASS_OBJECT = "Exception-Class-Object";
    /**
     * These ids are boxed Long objects, so == compares identity; compare them with equals. Values
     * run from 1 to 15 with 6 absent.
     */
    public static final Long TRANSACTION_ID = 1L;
    public static final Long NEGIN_STAN = 2L;
    public static final Long NEGIN_RRN = 3L;
    public static final Long JAM_STAN = 4L;
    public static final Long JAM_RRN = 5L;
    public static final Long CARD_CHANNEL_STAN = 7L;

    /**
     * Each pair below gives the STAN one value and the RRN the next: SHETAB 8/9 and DOWNSTREAM
     * 11/12, like NEGIN 2/3 and JAM 4/5.
     */
    public static final Long SHETAB_STAN = 8L;
    public static final Long SHETAB_RRN = 9L;
    public static final Long SHETAB_AUTHORIZATION_ID = 10L;

    public static final Long DOWNSTREAM_STAN = 11L;
    public static final Long DOWNSTREAM_RRN = 12L;
    public static final Long DOWNSTREAM_AUTHORIZATION_ID = 13L;

    /**
     * Here the STAN is 15 and the RRN 14, the reverse of the pairs above. Code must use the names
     * rather than assume RRN = STAN + 1.
     */
    public static final Long SHAPARAK_STAN = 15L;
    public static final Long SHAPARAK_RRN = 14L;

    public static final String DIRECTION_INCOMMING = "Incomming";
    public static final String DIRECTION_OUTGOING = "Outgoing";
    public static final String TRANSACTION_OBJECT = "TransactionObject";
    public static final String TP_TRANSACTION_OBJECT = "TPTransactionObject";
    public static final String ORIGINAL_TRANSACTION_OBJECT = "OriginalTransactionObject";
    public static final String ORIGINAL_ISO_CHANNEL_OBJECT = "OriginalISOChannelObject";
    public static final String ORIGINAL_JAM_CHANNEL_OBJECT = "OriginalJAMChannelObject";
    public static final String WEBSERVICE_CHANNEL_LOG_OBJECT = "WebServiceChannelLogObject";
    public static final String WEBSERVICE_CHANNEL_REPORT_OBJECT = "WebServiceChannelReportObject";
    public static final String CARDHOLDER_SECURITY_OBJECT = "CardHolderSecurityObject";
    public static final String TRANSFER_CARDHOLDER_SECURITY_OBJECT = "TransferCardHolderSecurityObject";
    public static final String CRDB_TTYPE_WITHDRAW = "Withdraw";
    public static final String CRDB_TTYPE_DEPOSIT = "Deposit";
    /**
     * Being Strings, these labels match only by exact, case-sensitive value under equals; a value
     * differing in case from these is treated as a different label.
     */
    public static final String SOURCE_DESTINATION_NO_CHANGE = "NoChange";
    public static final String SOURCE_DESTINATION_CARDHOLDER = "CardHolder";
    public static final String SOURCE_DESTINATION_MERCHANT = "Merchant";
    public static final String SOURCE_DESTINATION_REFER_TO_GENERAL_SERVICE = "ReferToGeneralService";
    public static final String SOURCE_DESTINATION_REFER_TO_ORIGINAL = "ReferToOriginal";
    public static final String SOURCE_DESTINATION_REFER_TO_TERMINAL_SERVICE_ACCOUNT = "ReferToTerminalServiceAccount";
    public static final String SOURCE_DESTINATION_REFER_TO_EXTENDED_TRANSACTION = "ReferToExtendedTransaction";
    /**
     * new Short(...) always builds a fresh object, so SECURITY_BASED_ON_PIN1 ==
     * Short.valueOf((short) 1) is false while equals is true. Note that PIN2_AND_CVV2 is 2 and
     * PIN2 alone is 3, so the codes do not follow declaration order by name.
     */
    public static final Short SECURITY_BASED_ON_PIN1 = new Short("1");
    public static final Short SECURITY_BASED_ON_PIN2_AND_CVV2 = new Short("2");
    public static final Short SECURITY_BASED_ON_PIN2 = new Short("3");
    public static final String GENERAL_SERVICE_NO_EXTENSION = "NoExtensionDefined";

    /**
     * Statuses
     */
    public static final String UNHANDLED = "Unhandled";
    /**
     * A new status needs a value unequal to every other status here. If two statuses shared a
     * value, the states they mark could not be told apart.
     */
    public static final String HANDLED_GOOD = "HandledSucessfully";
    public static final String HANDLED_WITH_ERROR = "HandledWithError";
    public static final String HANDLED_BUT_REFUND = "HandledButRefund";
    public static final String HANDLED_BUT_NOT_PROCESSED = "HandledButNotProcessed";
    public static final String HANDLED_BUT_NOT_SENT_DUE_TO_NEGIN_TIME = "HandledButNotSentDueToNeginTime";
    public static final String HANDLED_BUT_ORIGINAL_TRANSACTION_NOT_APPROVED = "HandledButOriginalTransactionNotApproved";
    public static final String HANDLED_BUT_TRANSFER_NOT_REVERSED = "HandledButTransferNotReversed";
    public static final String RELATIVE_UNHANDLED = "RelativeUnhandled";
    /******************************************************************************************************************
     * Citvasion Statuses
     ****************************************************************************************************************/
    public static final String UNHANDLED_CITVASION = "UnhandledCitvasionAmount";
    /**
     * Channel types come in two encodings: these names as Strings, and the numeric codes below as
     * short and Short. The String "ATM" never equals any numeric code, so code must use the
     * encoding its data carries.
     */
    public static final String CHANNEL_TYPE_HYPERCOME = "Hypercome";
    public static final String CHANNEL_TYPE_BRANCH_POS = "BranchPOS";
    public static final String CHANNEL_TYPE_NEGIN = "Negin";
    public static final String CHANNEL_TYPE_JAM = "Jam";
    public static final String CHANNEL_TYPE_KIOSK = "Kiosk";
    public static final String CHANNEL_TYPE_ATM = "ATM";

    /**
     * These are primitive final shorts set from literals, so they are constant expressions and can
     * serve as switch case labels. The boxed CHANNEL_TYPE_..._VALUE fields cannot. Their values 9
     * and 11 do not clash with the boxed codes 1, 10, 12, 13 and 17.
     */
    public static final short SHETAB_CHANNEL_TYPE = 9;
    public static final short DOWNSTREAM_CHANNEL_TYPE = 11;

    public static final String CHANNEL_TYPE_VIRTUAL = "Virtual";

    /**
     * A cast literal assigned to Short autoboxes through Short.valueOf, which the language
     * guarantees returns one shared object for -128 to 127. These therefore equal other autoboxed
     * Shorts of the same value even under ==, but not the new Short(...) fields.
     */
    public static final Short CHANNEL_TYPE_HYPERCOME_VALUE = (short) 1;
    public static final Short CHANNEL_TYPE_INTERNAL_VALUE = (short) 10;
    public static final Short CHANNEL_TYPE_BRANCH_POS_VALUE = (short) 12;
    public static final Short CHANNEL_TYPE_KIOSK_VALUE = (short) 13;
    public static final Short CHANNEL_TYPE_SHAPARAK_VALUE = (short) 17;

    public static final String MTI_FINANCIAL = "Financial";
    public static final String MTI_REVERSAL = "Reversal";
    public static final String MTI_VERIFY = "Verify";
    public static final String MTI_MANAGEMENT_FIRDT_INITIOATION = "ManagementFirstInitiate";

    /**
     * Four distinct option strings; a check for one of them by equals fails for all the others,
     * including the two WITH_LIST variants.
     */
    public static final String SETTLE_PROCESS_OPTION_WILL_BE_PROCESS = "WillBeProcess";
    public static final String SETTLE_PROCESS_OPTION_WILL_BE_PROCESS_WITH_LIST = "WillBeProcessWithList";
    public static final String SETTLE_PROCESS_OPTION_WILL_NOT_BE_PROCESS = "WillNotBeProcess";
    public static final String SETTLE_PROCESS_OPTION_WILL_BE_PROCESS_WITH_LIST_OF_LIST = "WillBeProcessWithListOfList";

    public static final String TERMINAL_SERIAL_NO = "TerminalSerialNo";
    public static final String FUEL_CARD_BINDING = "FuelCardBinding";
    public static final String SETTLEMENT_STATUS = "SettlementStatus";

    //Objects passed in Request Objects
    public static final String CUSTOMER_OBJECT = "CustomerObject";
    public static final String CUSTOMER_CONTACT_OBJECT = "CustomerContactObject";
    public static final String ACCOUNT_OBJECT = "AccountObject";
    public static final String TERMINAL_SERVICE_OBJECT = "TerminalService";
    public static final String CUSTOMER_BRANCH_OBJECT = "customerBranch";

    /**
     * Each reversal service has a Long id from 1 to 7 and a matching name key. The ids only need
     * to be unique among themselves: 1L here equals TRANSACTION_ID by value yet identifies
     * something else.
     */
    public static final Long NEGIN_REVERSAL_SERVICE_ID = 1L;
    public static final String NEGIN_REVERSAL_SERVICE_NAME = "NeginReversalServiceName";
    public static final Long JAM_REVERSAL_SERVICE_ID = 2L;
    public static final String JAM_REVERSAL_SERVICE_NAME = "JamReversalServiceName";
    public static final Long CARD_CHANNEL_REVERSAL_SERVICE_ID = 3L;
    public static final String CARD_CHANNEL_REVERSAL_SERVICE_NAME = "CardChannelReversalServiceName";
    public static final Long FUEL_SUBSIDY_REVERSAL_SERVICE_ID = 4L;
    public static final String FUEL_SUBSIDY_REVERSAL_SERVICE_NAME = "fuelSubsidyReversalServiceName";
    public static final Long SHETAB_REVERSAL_SERVICE_ID = 5L;
    public static final String SHETAB_REVERSAL_SERVICE_NAME = "shetabReversalServiceName";
    public static final Long DOWNSTREAM_REVERSAL_SERVICE_ID = 6L;
    public static final String DOWNSTREAM_REVERSAL_SERVICE_NAME = "downstreamReversalServiceName";
    public static final Long SHAPARAK_REVERSAL_SERVICE_ID = 7L;
    public static final String SHAPARAK_REVERSAL_SERVICE_NAME = "shaparakReversalServiceName";

    public static final String CHARGE_PIN_NO = "ChargePinNo";
    public static final String CHARGE_SERIAL_NO = "ChargeSerialNo";
    public static final String CHARGE_SOS_NO = "ChargeSOSNo";
    public static final String TERMINAL_SERVICE_ACCOUNT_LIST = "TerminalServiceAccountList";
    public static final String IGNORE_HANDLER = "IgnoreHandler";
    public static final String PRODUCT_CODE = "ProductCode";
    public static final String JAM_CHARGE_OBJECT = "jamChargeObject";
    public static final String JAM_CHARGE_RESULT_OBJECT = "jamChargeResultObject";
    public static final String ISO_CHANNEL_OBJECT = "isoChannelObject";
    public static final String ISO_CHANNEL_REQUEST_OBJECT = "isoChannelRequestObject";
    public static final String ISO_CHANNEL_RESPONSE_OBJECT = "isoChannelResponseObject";
    public static final String USER = "user";
    public static final String PASSWORD = "password";
    public static final String REQUEST_TIME = "RequestTime";
    public static final String RESPONSE_TIME = "ResponseTime";

    /**
     * Source ids take each value from 1 to 25 exactly once, with 12 (SOURCE_ID_CARD) declared
     * after 18. A new source therefore needs 26 or higher. Being built with new Short, each must
     * be compared with equals.
     */
    public static final Short SOURCE_ID_POS_CHANNEL = new Short("1");
    public static final Short SOURCE_ID_FUEL_CHANNEL = new Short("2");
    public static final Short SOURCE_ID_WEB_CHANNEL = new Short("3");
    public static final Short SOURCE_ID_REVERSAL_CHANNEL = new Short("4");
    public static final Short SOURCE_ID_SC_CHANNEL = new Short("5");
    public static final Short SOURCE_ID_TRANSACTOIN_PROCESSOR = new Short("6");
    public static final Short SOURCE_ID_NEGIN_CHANNEL = new Short("7");
    public static final Short SOURCE_ID_JAM_CHANNEL = new Short("8");
    public static final Short SOURCE_ID_NEGIN = new Short("9");
    public static final Short SOURCE_ID_JAM = new Short("10");
    public static final Short SOURCE_ID_SHETAB = new Short("11");
    public static final Short SOURCE_ID_SHETAB_CHANNEL = new Short("13");
    public static final Short SOURCE_ID_ATM_CHANNEL = new Short("14");
    public static final Short SOURCE_ID_BRANCH_POS_CHANNEL = new Short("15");
    public static final Short SOURCE_ID_DOWNSTREAM_CHANNEL = new Short("16");
    public static final Short SOURCE_ID_DOWNSTREAM = new Short("17");
    public static final Short SOURCE_ID_TP_TRANSACTOIN_PROCESSOR = new Short("18");
    public static final Short SOURCE_ID_CARD = new Short("12");
    public static final Short SOURCE_ID_CARD_CHANNEL = new Short("19");
    public static final Short SOURCE_ID_CMS_CHANNEL = new Short("20");
    public static final Short SOURCE_ID_SECURITY_SERVICE = new Short("21");
    public static final Short SOURCE_ID_HSM_SERVICE = new Short("22");
    public static final Short SOURCE_ID_SHAPARAK_CHANNEL = new Short("23");
    public static final Short SOURCE_ID_SHAPARAK = new Short("24");
    public static final Short SOURCE_ID_VIRTUAL_CHANNEL = new Short("25");

    /**
     * This is the map key under which a source id is stored, with the spelling its value shows. It
     * is not itself one of the SOURCE_ID_* codes.
     */
    public static final String SOURCE_ID = "SouceId";
    public static final String MONITORING_PERSISTENCE_MESSAGE_KEY = "MonitoringPersistenceMessageKey";
    public static final String MONITORING_SERVICE_MESSAGE_KEY = "MonitoringServiceMessageKey";
    public static final String LOG_MESSAGE_KEY = "LogServiceMessageKey";

    public static final String GENERAL_SERVICE_ORGANIZATION_NAME = "GeneralServiceOrganizationName";


    /**
     * Each reversal service has its own flag key, so flags for different services can be set at
     * the same time without overwriting one another.
     */
    public static final String NEGIN_REVERSAL_FLAG = "NeginReversalFlag";
    public static final String JAM_REVERSAL_FLAG = "JamReversalFlag";
    public static final String CHARGE_REVERSAL_FLAG = "ChargeReversalFlag";
    public static final String CARD_CHANNEL_REVERSAL_FLAG = "CardReversalFlag";
    public static final String FUEL_SUBSIDY_REVERSAL_FLAG = "FuelSubsidyReversalFlag";
    public static final String SHETAB_REVERSAL_FLAG = "ShetabReversalFlag";
    public static final String DOWNSTREAM_REVERSAL_FLAG = "DownstreamReversalFlag";
    public static final String SHAPARAK_REVERSAL_FLAG = "ShaparakReversalFlag";
    public static final String CARD_CHANNEL_REQUEST = "CardChannelRequest";
    public static final String CARD_CHANNEL_RESPONSE = "CardChannelResponse";

    public static final String VIRTUAL_CHANNEL_REQUEST = "VirtualChannelRequest";
    public static final String VIRTUAL_CHANNEL_RESPONSE = "VirtualChannelResponse";
    public static final String NEGIN_ISO_REQUEST_MESSAGE = "Negin-ISO-Request-Message";
    public static final String NEGIN_ISO_RESPONSE_MESSAGE = "Negin-ISO-Response-Message";

    public static final String WORKING_DAY_OBJECT = "Working-Day-Object";
    public static final String CHANNEL_PARAMETER_OBJECT = "Channel-Parameter-Object";

    public static final String FUEL_CHARGE_TRANSACTION_DATE = "FuelChargeTransactionDate";
    public static final String FUEL_CHARGE_TRANSACTION_TIME = "FuelChargeTransactionTime";
    public static final String FUEL_CHARGE_MAC2 = "FuelMAC2";

    /**
     * Autoboxed Shorts 1 and 2; since both fall in the cached range, == and equals agree when they
     * are compared with other autoboxed Shorts.
     */
    public static final Short CHANNEL_LOG_CONNECT = 1;
    public static final Short CHANNEL_LOG_DISCONNECT = 2;

    public static final String FUEL_EPURSE_RELOAD_PIN = "fuelEpurseReloadPin";

    public static final String FUEL_SUBSIDY_AVAILABLE_AMOUNT = "fuelSubsidyAvailableAmount";

    public static final String BANK_IIN_OBJECT = "Bank-Iin-Object";
    public static final String SECOND_BANK_IIN_OBJECT = "Second-Bank-Iin-Object";
    public static final String SHETAB_ISO_REQUEST_MESSAGE = "Shetab-ISO-Request-Message";
    public static final String SHETAB_ISO_RESPONSE_MESSAGE = "Shetab-ISO-Response-Message";
    public static final String SHETAB_CHANNEL_RESPONSE_OBJECT = "Shetab-Channel-Response-Object";

    public static final String DOWNSTREAM_ISO_REQUEST_MESSAGE = "Downstream-ISO-Request-Message";
    public static final String DOWNSTREAM_ISO_RESPONSE_MESSAGE = "Downstream-ISO-Response-Message";

    public static final String SHAPARAK_ISO_REQUEST_MESSAGE = "Shaparak-ISO-Request-Message";
    public static final String SHAPARAK_ISO_RESPONSE_MESSAGE = "Shaparak-ISO-Response-Message";


    /**
     * Terminal types run from 1 to 8 without gaps, each a fresh Short object from new Short, so
     * identity comparison against another boxed Short fails.
     */
    public static final Short TERMINAL_TYPE_POS = new Short("1");
    public static final Short TERMINAL_TYPE_VPOS = new Short("2");
    public static final Short TERMINAL_TYPE_IVR = new Short("3");
    public static final Short TERMINAL_TYPE_FUEL = new Short("4");
    public static final Short TERMINAL_TYPE_ATM = new Short("5");
    public static final Short TERMINAL_TYPE_PINPAD = new Short("6");
    public static final Short TERMINAL_TYPE_MOBILE = new Short("7");
    public static final Short TERMINAL_TYPE_KIOSK = new Short("8");

    public static final String SHETAB_LOCALLY_GENERATED_RESPONSE_FLAG = "shetabLocallyGeneratedResponseFlag";
    public static final String DOWNSTREAM_LOCALLY_GENERATED_RESPONSE_FLAG = "downstreamLocallyGeneratedResponseFlag";
    public static final String SHAPARAK_LOCALLY_GENERATED_RESPONSE_FLAG = "shaparakLocallyGeneratedResponseFlag";

    public static final String INTERNAL_QUEUED_REVERSAL = "internalQueuedReversal";
    public static final String INTERNAL_QUEUED_CHARGE_REVERSAL = "internalQueuedChargeReversal";

    public static final String ORIGINAL_TRANSACTION_REFRENCE_ID = "OriginalTransactionRefrenceId";

    public static final String MMK_KEY = "MMK";
    public static final Short PROCESSING_COMMISSION_FEE = new Short("1");
    public static final Short TRANSACTION_COMMISSION_FEE = new Short("2");

    /**
     * Lookups use the values, not the names: SETTLEMENT_FETCH_COUNT resolves to
     * "JamSettlementCount", while the ATM and SHAPARAK keys carry their own prefixes.
     */
    public static final String REVERSAL_NEGIN_FETCH_COUNT = "NeginReversalCount";
    public static final String REVERSAL_JAM_FETCH_COUNT = "JamReversalCount";
    public static final String REVERSAL_CARD_FETCH_COUNT = "CardReversalCount";
    public static final String SETTLEMENT_FETCH_COUNT = "JamSettlementCount";
    public static final String ATM_SETTLEMENT_FETCH_COUNT = "AtmSettlementCount";
    public static final String SHAPARAK_SETTLEMENT_FETCH_COUNT = "ShaparakSettlementCount";
    public static final String DELAY_SHAPARAK_SETTLEMENT_FETCH_COUNT = "DelayShaparakSettlementCount";
    public static final String DELAY_OTHERS_SETTLEMENT_FETCH_COUNT = "DelayOthersSettlementCount";
    public static final String LAST_SETTLEMENT_ID_IN_CURRENT_CYCLE = "LastSettlementIdInCurrentCycle";
    public static final String LAST_SETTLEMENT_ID_IN_NEXT_CYCLE = "LastSettlementIdInNextCycle";

    public static final String SETTLEMENT_OBJECT = "SettlementObject";
    public static final String REVERSAL_OBJECT = "ReversalObject";

    //--------------------Constants related to Negin CutOver-------------------------
    public static short CUTOVER_NOT_DONE = 0;
    public static short CUTOVER_DONE_BEFORE = 1;

    //--------------------Constants of GeneralService---------------------------
    public static final short SERVICE_GROUP_ID_KEY_CHANGE_ISSUER_MAC = 1001;
    public static final short SERVICE_GROUP_ID_KEY_CHANGE_ISSUER_PIN = 1002;
    public static final short SERVICE_GROUP_ID_KEY_CHANGE_ACQUIRER_MAC = 1003;
    public static final short SERVICE_GROUP_ID_KEY_CHANGE_ACQUIRER_PIN = 1004;

    public static final short SERVICE_GROUP_ID_SETTLEMENT_REQUEST = 7;
    public static final short SERVICE_GROUP_ID_BILL_PAYMENT = 5;

    public static final short SERVICE_GROUP_ID_CITVASION_ADVICE = 52;
    public static final short SERVICE_GROUP_ID_CITVASION_REQUEST = 53;
    public static final short SERVICE_GROUP_ID_ADD_CASH_ADVICE = 54;
    public static final short SERVICE_GROUP_ID_ADD_CASH_REQUEST = 55;

    public static final short SERVICE_GROUP_ID_GET_ACCOUNT_REQUEST = 57;
    public static final short SERVICE_GROUP_ID_INVOICE_REQUEST = 58;

    /**
     * Kept as two-character strings so the leading zero survives, which a numeric type would drop.
     */
    public static final String LANGUAGE_CODE_FARSI = "00";
    public static final String LANGUAGE_CODE_ENGLISH = "01";

    /**
     * 364 is the ISO 4217 numeric code for the currency whose alphabetic code, IRR, follows. It is
     * held as a String so it always stays three characters.
     */
    public static final String IRAN_CURRENCY_CODE = "364";
    public static final String IRAN_CURRENCY_NAME = "IRR";

    public static final String SHETAB_SETTLEMENT_OBJECT = "ShetabSettlementObject";


    public static final String MELLAT_IIN = "610433";

    /**
     * Like the cutover values, these two are not final, so an assignment anywhere changes what
     * every reader sees.
     */
    public static short SOURCE_CHANNEL_MODE_ACQUIRER = 1;
    public static short SOURCE_CHANNEL_MODE_ISSUER = 2;

    public static final String CARD_PATTERN_SERVICE_OBJECT = "CardPatternServiceObject";
    public static final String CARD_USED_LIMIT_OBJECT = "CardUsedLimitObject";
    public static final String TRANSACTION_LIMIT_OBJECT = "TransactionLimitObject";
    public static final String PAN_OBJECT = "PanObject";
    public static final String TERMINAL_SETTLEMENT_OBJECT = "TeminalSettlementObject";
    public static final String ORIGINAL_SERVICE_GROUP_ID = "OriginalServiceGroupId";
    public static final String ALDARIA_TRANSACTION_INFO_LIST = "AldariaTransactionInfoList";
    public static final String ALDARIA_ACCOUNT_INFO_LIST = "AldariaAccountInfoList";
    public static final String EXTENDED_TRANSACTION_LIST = "ExtendedTransactionList";

    /**
     * The trailing space is part of the value, so it counts toward the length of any field built
     * from it.
     */
    public static final String CARD_ACCEPTOR_ORGANIZATION_NAME = "Sample Paytech ";
    public static final String CARD_ACCEPTOR_CITY = "TEHRAN";
    public static final String CARD_ACCEPTOR_PROVINCE_CODE = "THR";
    /**
     * A two-letter ISO 3166 country code, alongside the city and province strings used for the
     * card acceptor.
     */
    public static final String CARD_ACCEPTOR_COUNTRY_CODE = "IR";

    public static final String FUEL_ORIGINAL_MESSAGE_STR = "Fuel-Original-Message-Str";

    public static final String KEY_INDEX = "KeyIndex";
    public static final String TERMINAL_TYPE_CODE = "TerminalTypeCode";
    public static final String SETTLEMENT_DATE = "SettlementDate";
    public static final String SETTLEMENT_TYPE_CODE = "SettlementTypeCode";
    public static final String BASE_KEY = "BaseKey";

    public static final String SETTLEMENT_OBJECTS = "SettlementObjects";
    public static final String RESPONSE_PRM = "ResponsePrm";

    //NGFS server constants
    public static final String NEGIN_SWITCH_TYPE = "1";
    /**
     * Switch types are the Strings "1" to "3", while destination types are Shorts 1 to 5. A String
     * never equals a Short under equals, so the two sets cannot be mixed in a comparison.
     */
    public static final String NGFS_SWITCH_TYPE = "2";
    public static final String SHAPARAK_SWITCH_TYPE = "3";


    /**
     * Destination types run from 1 to 5 and are autoboxed, so each equals any other Short of the
     * same value.
     */
    public static final Short JAAM_DESTINATION_TYPE = 1;
    public static final Short ATM_DESTINATION_TYPE = 2;
    public static final Short SHAPARAK_DESTINATION_TYPE = 3;
    public static final Short DELAY_SHAPARAK_DESTINATION_TYPE = 4;
    public static final Short DELAY_OTHERS_DESTINATION_TYPE = 5;

}
