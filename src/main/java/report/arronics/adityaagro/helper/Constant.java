/*
 * Holds the app's shared string constants: two server endpoints, the form-field names of a query
 * request, table and column names for several local record groups, and the positional keys that
 * row maps are filled under. Every member is a public static final String literal, so each is a
 * compile-time constant copied into the classes that use it, and changing one means rebuilding
 * those classes. Many constants in different groups hold the same value, so a group's keys are set
 * by which constants it uses, not by unique values.
 */
package report.arronics.adityaagro.helper;

/**
 * Declares only static fields and no constructor, so an instance would carry no state; every use
 * goes through the class name.
 */
public class Constant {
    public static final String LOGIN_URL = "http://reports.example/api/Account/Login";
    /**
     * AccountPayable posts all three of its stored-procedure requests here; the procedure to run
     * travels in the form body, not in the path.
     */
    public static final String URL = "http://reports.example/api/Default/getJson";
    public static final String KEY_ID = "id";
    /**
     * KEY_QUERY through KEY_PARAM_VALUES name the four form fields of a query request: the
     * procedure name, its type, an array of parameter names and an array of values in the same
     * order. AccountPayable declares its own copies with equal values, so renaming one here does
     * not reach that screen.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";

    //For qc transaction
    public static final String TABLE_QC_MATERIAL = "qc_material";

    /**
     * Holds the same value as KEY_RM_ID, so the qc and rm groups name their id column identically.
     */
    public static final String KEY_QC_ID = "qc_id";
    public static final String KEY_SPECIFICATION = "Fspecification";
    public static final String KEY_PROD_CRITERIA = "APrC";
    public static final String KEY_ACCEPT_NORMS = "CAcceptNorm";
    public static final String KEY_MEASURING_DEVICES = "DMeasuringDevice";
    public static final String KEY_SPECIFICATIONS = "BSpec";
    public static final String KEY_ITEM_RATE1 = "DRate";
    public static final String KEY_ITEM_UNIT1 = "BUnit";
    public static final String KEY_ITEM_NAME1 = "AItem";
    public static final String KEY_ITEM_QTY1 = "CInvQty";
    //Table qc item
    public static final String TABLE_ALL_ITEM = "qc_items";
    /**
     * KEY_IDS, TKEY_IDS, TKEY_DEMO_IDS, IKEY_IDS and FKEY_IDS all hold "_id"; each is a separate
     * constant, so changing one leaves the others as they are.
     */
    public static final String KEY_IDS = "_id";
    public static final String KEY_ITEM_UNIT = "Cunit";
    public static final String KEY_ITEM_NAME = "Bitm";
    public static final String KEY_QC_QUANTITY = "Eqty";
    public static final String KEY_ITEM_QTY = "Dqty";
    public static final String KEY_ITEM_REMARK = "Erate";
    public static final String KEY_REMARK = "FRemark";
    public static final String KEY_QC_REMARK = "FRemark1";
    public static final String KEY_QC_RESULT = "EQCresult";
    /**
     * Equal to KEY_ITEM_UNIT1 and KEY_GRN_ITEM_UNIT, just as KEY_QC_ITEM equals KEY_ITEM_NAME1 and
     * KEY_GRN_ITEM_NAME; any of them finds the same map entry or column.
     */
    public static final String KEY_QC_UNIT = "BUnit";
    public static final String KEY_QC_BATCH = "CBatch";
    public static final String KEY_QC_ITEM = "AItem";
    public static final String KEY_QC_WAREHOUSE = "DWarehouse";

    //Table rm consume
    public static final String TABLE_RM_CONSUME = "rm_consume";
    public static final String KEY_RM_ID = "qc_id";
    /**
     * Differs only in letter case from KEY_GRN_WAREHOUSE and KEY_QC_WAREHOUSE, so as HashMap keys
     * they are different entries.
     */
    public static final String KEY_RM_WAREHOUSE = "Dwarehouse";
    public static final String KEY_RM_ITEM = "Aitem";
    public static final String KEY_RM_QUANTITY = "Equantity";
    public static final String KEY_RM_AMOUNT = "Gamount";
    public static final String KEY_RM_UNIT = "Bunit";
    public static final String KEY_RM_BATCH = "Cbatch";
    /**
     * Same value as KEY_GRN_REMARK.
     */
    public static final String KEY_RM_REMARK = "HRemark";
    public static final String KEY_RM_PUR_PRICE = "Fpurchaseprice";
    public static final String KEY_TOTAL_AMOUNT1 = "ETotal";
    public static final String KEY_GRN_REMARK = "HRemark";
    public static final String KEY_GRN_WAREHOUSE = "DWarehouse";
    public static final String KEY_GRN_BATCH = "CBatch";
    public static final String KEY_GRN_ITEM_UNIT = "BUnit";
    public static final String KEY_RM_MAJ_UNIT = "IMjrUnit";
    public static final String KEY_RM_MJRUNITQTY = "JMjrUnitQty";
    public static final String KEY_GRN_ITEM_RATE = "FRate";
    public static final String KEY_GRN_TOTAL_AMOUNT = "GTotal";
    public static final String KEY_GRN_ITEM_QTY = "EQty";
    public static final String KEY_GRN_ITEM_NAME = "AItem";

    //Table for demo order
    public static final String TTABLE_DEMO = "demo_table";
    /**
     * TKEY_IDS and TKEY_DEMO_IDS, like the TKEY_ITEM_* and TKEY_DEMO_ITEM_* pairs below, are two
     * names for one value each.
     */
    public static final String TKEY_IDS = "_id";
    public static final String TKEY_DEMO_IDS = "_id";

    public static final String TKEY_ITEM_NAME = "Aitm";
    public static final String TKEY_DEMO_ITEM_NAME = "Aitm";
    public static final String TKEY_DEMO_ITEM_QTY = "Cqty";
    public static final String TKEY_DEMO_ITEM_UNIT = "Bunit";
    public static final String TKEY_DEMO_ITEM_RATE = "Drate";


    public static final String TKEY_ITEM_QTY = "Cqty";

    public static final String TKEY_ITEM_UNIT = "Bunit";

    public static final String TKEY_ITEM_RATE = "Drate";

    /**
     * The total, discount, SGST, CGST, IGST and net keys have no DEMO twins and appear only under
     * these TKEY_ names.
     */
    public static final String TKEY_TOTAL_AMOUNT = "Ntotal";

    public static final String TKEY_DISC_PERCENT = "Fdip";

    public static final String TKEY_DISC_AMOUNT = "Gdisa";

    public static final String TKEY_SGST_PERCENT = "Jspercent";

    public static final String TKEY_SGST_AMOUNT = "Ksamount";

    public static final String TKEY_CGST_PERCENT = "Lcpercent";

    public static final String TKEY_CGST_AMOUNT = "Mcamount";

    public static final String TKEY_IGST_PERCENT = "Hipercent";

    public static final String TKEY_IGST_AMOUNT = "Iiamount";

    public static final String TKEY_NET_AMOUNT = "Enamt";


    //Tables for all items
    public static final String TTABLE_ALL_ITEMS = "partner_all_items";
    public static final String TABLE_ALL_ITEMS = "all_items";
    public static final String TABLE_ALL_ITEMS1 = "partner_items";


    //For inword grn
    public static final String ITABLE_ALL_ITEMS = "inword_grn";
    public static final String IKEY_IDS = "_id";
    /**
     * Same value as FKEY_CROPS, so the inword and enquiry groups share one crop column name.
     */
    public static final String IKEY_CROP = "ACROP";
    public static final String IKEY_VARIETY = "BVARIETY";
    public static final String IKEY_TOTQTY_KG = "ETOTQTYKG";
    public static final String IKEY_TOTQTY_BAG = "DTOTQTYBAG";
    public static final String IKEY_LOTNO = "CLOTNO";


//For farmers enquiry transaction

    public static final String FTABLE_ALL_ITEMS = "farmers_enq";
    public static final String FKEY_IDS = "_id";
    public static final String FKEY_CROPS = "ACROP";
    /**
     * The stored value is the column it selects, so lookups through FKEY_VARIETY use "CDURATION"
     * whatever the constant's name says.
     */
    public static final String FKEY_VARIETY = "CDURATION";
    public static final String FKEY_REMARK = "DREMARK";
    public static final String FKEY_ACRE = "BACRE";


    /**
     * Positional keys for row maps: AccountPayable fills FIRST_COLUMN through EIGHT_COLUMN for
     * each summary row and FIRST through SIX for each detail row. A value stored under one
     * constant can be read back only through a constant holding the same word.
     */
    public static final String FIRST_COLUMN = "First";
    public static final String SEVEN_COLUMN = "Seventh";
    public static final String SIX_COLUMN = "Sixth";
    public static final String FIVE_COLUMN = "Fifth";
    public static final String FOURTH_COLUMN = "Fourth";
    public static final String THIRD_COLUMN = "Third";
    public static final String SECOND_COLUMN = "Second";
    /**
     * NINE_COLUMN and EIGHT_COLUMN hold cardinal words, unlike the ordinal words above; only the
     * exact text matters as a key.
     */
    public static final String NINE_COLUMN = "Nine";
    public static final String EIGHT_COLUMN = "Eight";
    public static final String ELEVEN_COLUMN = "Eleven";
    /**
     * The value is spelled "Tweleve", so code that types the word "Twelve" will miss it; go
     * through the constant.
     */
    public static final String TWELEVE_COLUMN = "Tweleve";
    public static final String THIRTEEN_COLUMN = "Thirteen";
    public static final String FOURTEEN_COLUMN = "Fourteen";
    public static final String FIFTEEN_COLUMN = "Fifteen";

    /**
     * The keys go up to THIRTYSEVEN_COLUMN; AccountPayable fills none beyond EIGHT_COLUMN.
     */
    public static final String SIXTEEN_COLUMN="Sixteen";
    public static final String SEVENTEEN_COLUMN="Seventeen";
    public static final String EIGHTEEN_COLUMN="Eighteen";
    public static final String NINETEEN_COLUMN="Nineteen";
    public static final String TWENTY_COLUMN="Twenty";
    public static final String TWENTYONE_COLUMN="Twentyone";
    public static final String TWENTYTWO_COLUMN="Twentytwo";
    public static final String TWENTYTHREE_COLUMN="Twentythree";
    public static final String TWENTYFOUR_COLUMN="Twentyfour";
    public static final String TWENTYFIVE_COLUMN="Twentyfive";
    public static final String TWENTYSIX_COLUMN="Twentysix";
    public static final String TWENTYSEVEN_COLUMN="Twentyseven";
    public static final String TWENTYEIGHT_COLUMN="Twentyeight";
    public static final String TWENTYNINE_COLUMN="Twentynine";
    public static final String THIRTY_COLUMN="Thirty";
    public static final String THIRTYONE_COLUMN="Thirtyone";
    public static final String THIRTYTWO_COLUMN="Thirtytwo";
    public static final String THIRTYTHREE_COLUMN="Thirtythree";
    public static final String THIRTYFOUR_COLUMN="Thirtyfour";
    public static final String THIRTYFIVE_COLUMN="Thirtyfive";
    public static final String THIRTYSIX_COLUMN="Thirtysix";
    public static final String THIRTYSEVEN_COLUMN="Thirtyseven";
}
