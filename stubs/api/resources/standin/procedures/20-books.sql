-- The web API stand-in's procedures for the sales and purchase books, their returns and details, and the
-- marketing sales order report. The books send their dates as yyyy-MM-dd and show the dates they get back.

-- procedure: purchaseBook_report
SELECT inv_no AS PI_ID, manual_no AS PI_Mno, FORMATDATETIME(dt, 'dd MMM yyyy', 'en') AS "Date",
    FORMATDATETIME(dt, 'dd MMM yyyy', 'en') AS supDate, tax_type AS pi_type, gst_type AS pi_tid,
    party_name AS Name, address AS PI_SAdd, mobile AS PI_SMno, gst_no AS SM_VAT, pan_no AS SM_PNo,
    state AS smad_stat, emp_name AS EMP, net_amt AS PI_NA, disc_amt AS PI_TD, sgst_amt AS SGST,
    cgst_amt AS CGST, igst_amt AS IGST, tax_amt AS PI_TaxA, cess_amt AS pi_cessamt, total_amt AS PI_TOA,
    total_amt - return_amt AS Total, COALESCE(remark, '') AS PI_Rmk
FROM book_invoice WHERE kind = 'PI' AND co_id = :co AND fy_id = :fy AND dt BETWEEN :date1 AND :date2
ORDER BY dt, inv_no;

-- procedure: purchaseBook_detail_report
SELECT l.item_name AS ITEM, l.wh_name AS PID_WH, l.qty AS PID_InvQty, l.rate AS PID_RT, l.disc_pct AS PID_D,
    l.disc_amt AS PID_DA, l.sgst_amt AS SGST, l.cgst_amt AS CGST, l.igst_amt AS IGST, l.cess_amt AS CESS,
    l.tax_amt AS PID_TxA, l.total_amt AS PID_TA, i.ac AS AC
FROM book_invoice i JOIN book_line l ON l.inv_no = i.inv_no
WHERE i.kind = 'PI' AND i.co_id = :co AND i.fy_id = :fy AND i.inv_no = :id ORDER BY l.id;

-- procedure: PurchaseBookDetail_report
SELECT i.inv_no AS PI_ID, FORMATDATETIME(i.dt, 'dd MMM yyyy', 'en') AS "Date",
    FORMATDATETIME(i.dt, 'dd MMM yyyy', 'en') AS supDate, i.tax_type AS pi_type, i.gst_type AS pi_tid,
    i.party_name AS Name, i.address AS PI_SAdd, i.mobile AS PI_SMno, i.gst_no AS SM_VAT, i.pan_no AS SM_PNo,
    i.state AS smad_stat, i.emp_name AS EMP, COALESCE(i.remark, '') AS PI_Rmk, l.item_name AS ITEM,
    l.wh_name AS PID_WH, l.qty AS PID_InvQty, l.rate AS PID_RT, l.net_amt AS netamt, l.disc_pct AS PID_D,
    l.disc_amt AS PID_DA, l.sgst_amt AS SGST, l.cgst_amt AS CGST, l.igst_amt AS IGST, l.cess_amt AS pid_cessamt,
    l.tax_amt AS PID_TxA, l.total_amt AS TA
FROM book_invoice i JOIN book_line l ON l.inv_no = i.inv_no
WHERE i.kind = 'PI' AND i.co_id = :co AND i.fy_id = :fy AND i.dt BETWEEN :date1 AND :date2
ORDER BY i.dt, i.inv_no, l.id;

-- procedure: PurchaseReturnBook_report
SELECT inv_no AS PR_ID, ref_no AS pi_id, manual_no AS PR_MNO, FORMATDATETIME(dt, 'dd MMM yyyy', 'en') AS PR_IDT,
    party_name AS Cus, address AS PR_SAdd, mobile AS PR_SMno, state AS smad_stat, gst_no AS SM_VAT,
    pan_no AS SM_PNo, emp_name AS Emp, net_amt AS PR_NA, cess_amt AS pr_cessamt, sgst_amt AS SGST,
    cgst_amt AS CGST, igst_amt AS IGST, tax_amt AS TaxA, total_amt AS PR_TOA, total_amt AS PR_TA,
    COALESCE(remark, '') AS PR_Rmk
FROM book_invoice WHERE kind = 'PR' AND co_id = :co AND fy_id = :fy AND dt BETWEEN :date1 AND :date2
ORDER BY dt, inv_no;

-- procedure: purcharseReturnBook_Itemdetail
SELECT l.item_name AS ITEM, l.wh_name AS PRD_WH, l.qty AS PRD_INvQty,
    COALESCE((SELECT SUM(b.qty) FROM invoice_line b WHERE b.inv_no = i.ref_no AND b.item_id = l.item_id), 0)
        AS PRD_BQ,
    l.rate AS PRD_Rt, l.net_amt AS netamt, l.sgst_amt AS PRD_SGSTAmt, l.cgst_amt AS PRD_CGSTAmt,
    l.igst_amt AS PRD_IGSTAmt, l.cess_amt AS PRD_CESSAmt, l.tax_amt AS PRD_TxA, l.total_amt AS PRD_TA, i.ac AS AC
FROM book_invoice i JOIN book_line l ON l.inv_no = i.inv_no
WHERE i.kind = 'PR' AND i.co_id = :co AND i.fy_id = :fy AND i.inv_no = :id ORDER BY l.id;

-- procedure: PurchaseReturnDetailBook
SELECT i.inv_no AS PR_ID, i.manual_no AS PR_MNO, FORMATDATETIME(i.dt, 'dd MMM yyyy', 'en') AS "Date",
    i.party_name AS Cus, i.address AS PR_SAdd, i.mobile AS PR_SMno, i.gst_no AS SM_VAT, i.pan_no AS SM_PNo,
    i.state AS SMAD_STAT, i.emp_name AS Emp, COALESCE(i.pin, '') AS PIN, COALESCE(i.remark, '') AS PR_Rmk,
    l.item_name AS ITEM, l.wh_name AS PRD_WH, l.qty AS PRD_INvQty, l.rate AS PRD_Rt, l.net_amt AS PRD_NA,
    l.sgst_amt AS PRD_SGSTAmt, l.cgst_amt AS PRD_CGSTAmt, l.igst_amt AS PRD_IGSTAmt, l.cess_amt AS PRD_CESSAmt,
    l.tax_amt AS PRD_TxA, l.disc_amt AS PRD_DA, l.total_amt AS PRD_TA, i.ac AS AC
FROM book_invoice i JOIN book_line l ON l.inv_no = i.inv_no
WHERE i.kind = 'PR' AND i.co_id = :co AND i.fy_id = :fy AND i.dt BETWEEN :date1 AND :date2
ORDER BY i.dt, i.inv_no, l.id;

-- procedure: SalesBook
SELECT inv_no AS SI_ID, COALESCE(order_no, '') AS SI_OID, FORMATDATETIME(dt, 'dd MMM yyyy', 'en') AS "Date",
    COALESCE(sale_type, '') AS SI_ST, manual_no AS SI_MCHNO, party_name AS Name, address AS SI_CAdd,
    mobile AS SI_CMno, gst_no AS CM_VAT, pan_no AS CM_PNO, gst_type AS CM_GSTTYPE, wh_name AS SID_WH,
    emp_name AS Employee, COALESCE(rate_type, '') AS SI_RT, tax_type AS SI_TT, net_amt AS SI_NA,
    disc_amt AS SI_TD, sgst_amt AS SGST, cgst_amt AS CGST, igst_amt AS IGST, cess_amt AS SI_CESS,
    tax_amt AS SI_TaxA, total_amt AS SI_TOA, paid_amt AS Paid, total_amt - return_amt - paid_amt AS Pend,
    total_amt - return_amt AS SI_TA, COALESCE(remark, '') AS SI_Rmk, COALESCE(transporter, '') AS SI_TrnsName,
    COALESCE(driver, '') AS SI_Driver, COALESCE(lorry_no, '') AS SI_LorryNo,
    COALESCE(vehicle_no, '') AS SI_VehicleNo, party_name AS Coms, address AS SI_ConsAdd, mobile AS SI_ConsMbno,
    CASE WHEN return_ids IS NULL THEN 'No' ELSE 'Yes' END AS SI_IsReturn, COALESCE(return_ids, '') AS SI_ReturnID,
    return_amt AS SR_TA
FROM book_invoice WHERE kind = 'SI' AND co_id = :co AND fy_id = :fy AND dt BETWEEN :date1 AND :date2
ORDER BY dt, inv_no;

-- procedure: Salebook_Retrieve
SELECT l.item_name AS ITEM, l.wh_name AS SID_WH, l.qty AS SID_InvQty, l.rate AS SID_RT, l.disc_pct AS SID_D,
    l.disc_amt AS SID_DA, l.sgst_amt AS SGST, l.cgst_amt AS CGST, l.igst_amt AS IGST, l.cess_amt AS SID_CESSAmt,
    l.tax_amt AS SID_TxA, l.total_amt AS TA, i.ac AS AC
FROM book_invoice i JOIN book_line l ON l.inv_no = i.inv_no
WHERE i.kind = 'SI' AND i.co_id = :CO AND i.fy_id = :FY AND i.inv_no = :ID ORDER BY l.id;

-- procedure: SalesBookDetail
SELECT i.inv_no AS SI_ID, FORMATDATETIME(i.dt, 'dd MMM yyyy', 'en') AS "Date", i.party_name AS Name,
    i.address AS SI_CAdd, i.mobile AS SI_CMno, i.gst_no AS CM_VAT, i.pan_no AS CM_PNO, i.gst_type AS CM_GSTTYPE,
    i.emp_name AS Employee, COALESCE(i.rate_type, '') AS SI_RT, i.tax_type AS SI_TT,
    COALESCE(i.remark, '') AS SI_Rmk, l.item_name AS ITEM, l.wh_name AS SID_WH, l.qty AS SID_InvQty,
    l.rate AS SID_RT, l.disc_pct AS SID_D, l.disc_amt AS SID_DA, l.sgst_amt AS SGST, l.cgst_amt AS CGST,
    l.igst_amt AS IGST, l.cess_amt AS SID_CESSAmt, l.tax_amt AS SID_TxA, l.total_amt AS TA, i.ac AS AC
FROM book_invoice i JOIN book_line l ON l.inv_no = i.inv_no
WHERE i.kind = 'SI' AND i.co_id = :co AND i.fy_id = :fy AND i.dt BETWEEN :date1 AND :date2
ORDER BY i.dt, i.inv_no, l.id;

-- procedure: SalesReturnBook
SELECT inv_no AS SR_ID, manual_no AS SR_MNo, FORMATDATETIME(dt, 'dd MMM yyyy', 'en') AS "Date",
    party_name AS Cust, emp_name AS Emp, address AS SR_SAdd, mobile AS SR_SMno, gst_no AS CM_VAT,
    pan_no AS CM_Pno, gst_type AS CM_GSTType, net_amt AS SR_NA, sgst_amt AS SR_TSGSTAmt, cgst_amt AS SR_TCGSTAmt,
    igst_amt AS SR_TIGSTAmt, cess_amt AS SR_CESS, tax_amt AS SR_TaxA, total_amt AS SR_TOA, paid_amt AS SR_TPA,
    COALESCE(remark, '') AS SR_Rmk
FROM book_invoice WHERE kind = 'SR' AND co_id = :co AND fy_id = :fy AND dt BETWEEN :date1 AND :date2
ORDER BY dt, inv_no;

-- procedure: SalesReturnBook2
SELECT l.item_name AS ITEM, l.wh_name AS SRD_WH, l.qty AS SRD_InvQty, l.rate AS SRD_Rt, l.sgst_amt AS SRD_SGSTAmt,
    l.cgst_amt AS SRD_CGSTAmt, l.igst_amt AS SRD_IGSTAmt, l.cess_amt AS SRD_CESSAmt, l.tax_amt AS SRD_TxA,
    l.total_amt AS SRD_TA, i.ac AS SA
FROM book_invoice i JOIN book_line l ON l.inv_no = i.inv_no
WHERE i.kind = 'SR' AND i.co_id = :co AND i.fy_id = :fy AND i.inv_no = :id ORDER BY l.id;

-- procedure: salesReturnBookDetail
SELECT i.inv_no AS SR_ID, i.manual_no AS SR_MNo, FORMATDATETIME(i.dt, 'dd MMM yyyy', 'en') AS "Date",
    i.party_name AS Cust, i.emp_name AS Emp, i.address AS SR_SAdd, i.mobile AS SR_SMno, i.gst_no AS CM_VAT,
    i.pan_no AS CM_PNo, i.gst_type AS CM_GSTType, COALESCE(i.ref_no, '') AS SR_SIN, l.item_name AS ITEM,
    l.wh_name AS SRD_WH, l.qty AS SRD_InvQty, l.rate AS SRD_Rt, l.net_amt AS SR_NA, l.sgst_amt AS SRD_SGSTAmt,
    l.cgst_amt AS SRD_CGSTAmt, l.igst_amt AS SRD_IGSTAmt, l.cess_amt AS SRD_CESSAmt, l.tax_amt AS SRD_TxA,
    l.total_amt AS SR_TA, i.ac AS SA
FROM book_invoice i JOIN book_line l ON l.inv_no = i.inv_no
WHERE i.kind = 'SR' AND i.co_id = :co AND i.fy_id = :fy AND i.dt BETWEEN :date1 AND :date2
ORDER BY i.dt, i.inv_no, l.id;

-- procedure: ADR_MarketingShowdetails
SELECT o.order_no AS SPO_ID, FORMATDATETIME(o.dt, 'dd MMM yyyy', 'en') AS Dat, p.name AS Cust,
    SUM(l.qty) AS Qty, SUM(l.total_amt) AS total
FROM trade_order o JOIN party p ON p.party_id = o.party_id JOIN trade_order_line l ON l.order_no = o.order_no
WHERE o.kind = 'SO' AND o.co_id = :co AND o.fy_id = :fy AND o.dt BETWEEN :date1 AND :date2
GROUP BY o.order_no, o.dt, p.name ORDER BY o.dt, o.order_no;

-- procedure: ADR_MarketingItemdetails
SELECT it.name AS item, l.unit AS SPOD_UM, l.qty AS Qty, l.rate AS rate, l.total_amt AS total
FROM trade_order o JOIN trade_order_line l ON l.order_no = o.order_no JOIN item it ON it.item_id = l.item_id
WHERE o.kind = 'SO' AND o.co_id = :co AND o.fy_id = :fy AND o.order_no = :id ORDER BY l.id;
