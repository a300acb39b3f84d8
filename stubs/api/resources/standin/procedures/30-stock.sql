-- The web API stand-in's procedures for the watch-dog dashboard (WatchDog) and the stock, date-wise stock and
-- scrap reports. The dashboard's summary takes its day as yyyy-MM-dd, its tables as dd-MMM-yyyy.

-- procedure: ADR_MillWatchDog
SELECT
    (SELECT COALESCE(SUM(l.qty), 0) FROM trade_order o JOIN trade_order_line l ON l.order_no = o.order_no
        WHERE o.kind = 'SO' AND o.dt = d.dt) AS OQnt,
    (SELECT COALESCE(SUM(l.total_amt), 0) FROM trade_order o JOIN trade_order_line l ON l.order_no = o.order_no
        WHERE o.kind = 'SO' AND o.dt = d.dt) AS ORt,
    (SELECT COALESCE(SUM(l.qty), 0) FROM trade_order o JOIN trade_order_line l ON l.order_no = o.order_no
        WHERE o.kind = 'PO' AND o.dt = d.dt) AS OPQnt,
    (SELECT COALESCE(SUM(l.total_amt), 0) FROM trade_order o JOIN trade_order_line l ON l.order_no = o.order_no
        WHERE o.kind = 'PO' AND o.dt = d.dt) AS OPRt,
    (SELECT COALESCE(SUM(qty), 0) FROM bill_pending WHERE kind = 'PI' AND dt = d.dt) AS PQnt,
    (SELECT COALESCE(SUM(total_amt), 0) FROM bill_pending WHERE kind = 'PI' AND dt = d.dt) AS PRt,
    (SELECT COALESCE(SUM(qty), 0) FROM bill_pending WHERE kind = 'SI' AND dt = d.dt) AS SQnt,
    (SELECT COALESCE(SUM(total_amt), 0) FROM bill_pending WHERE kind = 'SI' AND dt = d.dt) AS SRt,
    (SELECT COALESCE(SUM(total_amt), 0) FROM bill_pending WHERE kind = 'SR' AND dt = d.dt) AS SRAMT,
    (SELECT COALESCE(SUM(total_amt), 0) FROM bill_pending WHERE kind = 'PR' AND dt = d.dt) AS PRAMT,
    (SELECT COALESCE(SUM(val), 0) FROM stock_move_item WHERE item_type = 'RM' AND dt <= d.dt) AS RM,
    (SELECT COALESCE(SUM(val), 0) FROM stock_move_item WHERE item_type = 'FG' AND dt <= d.dt) AS FG,
    (SELECT CAST(CAST(COALESCE(SUM(pending), 0) AS DECIMAL(14, 2)) AS VARCHAR) FROM bill_pending
        WHERE kind = 'SI' AND dt <= d.dt AND pending > 0) AS BALP,
    (SELECT CAST(CAST(COALESCE(SUM(pending), 0) AS DECIMAL(14, 2)) AS VARCHAR) FROM bill_pending
        WHERE kind = 'PI' AND dt <= d.dt AND pending > 0) AS BALV,
    (SELECT COALESCE(SUM(amount), 0) FROM expense_paid WHERE paid_by = 'CASH' AND dt = d.dt) AS CASHE,
    (SELECT COALESCE(SUM(amount), 0) FROM expense_paid WHERE paid_by = 'BANK' AND dt = d.dt) AS BANKE,
    (SELECT CAST(CAST(COALESCE(SUM(e.dr - e.cr), 0) AS DECIMAL(14, 2)) AS VARCHAR) FROM voucher v
        JOIN voucher_entry e ON e.v_id = v.v_id JOIN account a ON a.acc_id = e.acc_id
        WHERE a.acc_type = 'CASH' AND v.dt <= d.dt) AS CASHB,
    (SELECT CAST(CAST(COALESCE(SUM(e.dr - e.cr), 0) AS DECIMAL(14, 2)) AS VARCHAR) FROM voucher v
        JOIN voucher_entry e ON e.v_id = v.v_id JOIN account a ON a.acc_id = e.acc_id
        WHERE a.acc_type = 'BANK' AND v.dt <= d.dt) AS BANKB,
    (SELECT COALESCE(-SUM(val), 0) FROM stock_move_item
        WHERE doc_type IN ('PJ', 'MJ') AND item_type = 'RM' AND qty_out > 0 AND dt = d.dt) AS RMP,
    (SELECT COALESCE(SUM(val), 0) FROM stock_move_item
        WHERE doc_type IN ('PJ', 'MJ') AND item_type = 'FG' AND qty_in > 0 AND dt = d.dt) AS FGP,
    (SELECT COALESCE(SUM(val), 0) FROM stock_move_item
        WHERE doc_type IN ('PJ', 'MJ') AND item_type = 'SC' AND qty_in > 0 AND dt = d.dt) AS MP
FROM (SELECT CAST(:date AS DATE) AS dt) d;

-- procedure: ADR_SalesSauda_WatchDog
SELECT o.order_no AS SO_ID, o.order_type AS SO_OTYP, p.name AS CM, COALESCE(b.name, '') AS BM,
    COALESCE(o.mobile, '') AS SO_Mbl, it.name AS item, l.qty AS QNT, l.rate AS SOD_Rt, l.total_amt AS SOD_TA
FROM trade_order o JOIN trade_order_line l ON l.order_no = o.order_no JOIN party p ON p.party_id = o.party_id
    LEFT JOIN party b ON b.party_id = o.broker_id JOIN item it ON it.item_id = l.item_id
WHERE o.kind = 'SO' AND o.co_id = :co AND o.dt = CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY o.order_no, l.id;

-- procedure: ADR_purchaseSauda_WatchDog
SELECT o.order_no AS PO_ID, o.order_type AS PO_OTYP, p.name AS CM, COALESCE(b.name, '') AS BM,
    COALESCE(o.mobile, '') AS PO_Mbl, it.name AS item, l.qty AS QNT, l.rate AS POD_Rt, l.total_amt AS POD_TA
FROM trade_order o JOIN trade_order_line l ON l.order_no = o.order_no JOIN party p ON p.party_id = o.party_id
    LEFT JOIN party b ON b.party_id = o.broker_id JOIN item it ON it.item_id = l.item_id
WHERE o.kind = 'PO' AND o.co_id = :co AND o.dt = CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY o.order_no, l.id;

-- procedure: ADR_PO_WatchDog
SELECT i.inv_no AS PO_ID, i.party_name AS SM, COALESCE(i.mobile, '') AS PO_Mbl, it.name AS item, l.rate AS POD_Rt,
    l.qty AS Qnt, l.total_amt AS PO_TA
FROM bill_pending i JOIN invoice_line_total l ON l.inv_no = i.inv_no JOIN item it ON it.item_id = l.item_id
WHERE i.kind = 'PI' AND i.co_id = :co AND i.dt = CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY i.inv_no, l.id;

-- procedure: ADR_SI_WatchDog
SELECT i.inv_no AS SI_ID, i.party_name AS CM, COALESCE(i.manual_no, '') AS SI_CMno, it.name AS item, l.rate AS sid_rt,
    l.qty AS QNT, l.total_amt AS SI_TA
FROM bill_pending i JOIN invoice_line_total l ON l.inv_no = i.inv_no JOIN item it ON it.item_id = l.item_id
WHERE i.kind = 'SI' AND i.co_id = :co AND i.dt = CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY i.inv_no, l.id;

-- procedure: ADR_SR_WatchDog
SELECT i.inv_no AS SR_ID, i.party_name AS CM, COALESCE(i.manual_no, '') AS SR_SMno, it.name AS item, l.qty AS QNT,
    l.rate AS SRd_rt, l.total_amt AS SR_TA
FROM bill_pending i JOIN invoice_line_total l ON l.inv_no = i.inv_no JOIN item it ON it.item_id = l.item_id
WHERE i.kind = 'SR' AND i.co_id = :co AND i.dt = CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY i.inv_no, l.id;

-- procedure: ADR_PR_WatchDog
SELECT i.inv_no AS PR_ID, i.party_name AS SM, COALESCE(i.manual_no, '') AS PR_SMno, it.name AS item, l.qty AS QNT,
    l.rate AS SRd_rt, l.total_amt AS PR_TA
FROM bill_pending i JOIN invoice_line_total l ON l.inv_no = i.inv_no JOIN item it ON it.item_id = l.item_id
WHERE i.kind = 'PR' AND i.co_id = :co AND i.dt = CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY i.inv_no, l.id;

-- procedure: ADR_SIPend_WatchDog
SELECT inv_no AS SI_ID, party_name AS CM, COALESCE(manual_no, '') AS SI_CMno,
    DATEDIFF(DAY, dt, CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)) AS pendays, net_amt AS Bill,
    pending, total_amt AS SI_TA
FROM bill_pending
WHERE kind = 'SI' AND co_id = :co AND pending > 0 AND dt <= CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY dt, inv_no;

-- procedure: ADR_PIPend_WatchDog
SELECT inv_no AS PI_ID, party_name AS CM, COALESCE(manual_no, '') AS PI_SMno,
    DATEDIFF(DAY, dt, CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)) AS pendays, net_amt AS Bill,
    pending, total_amt AS PI_TA
FROM bill_pending
WHERE kind = 'PI' AND co_id = :co AND pending > 0 AND dt <= CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY dt, inv_no;

-- procedure: ADR_RM_Stock_WatchDog
SELECT item_name AS item, CAST(SUM(qty_in - qty_out) AS VARCHAR) AS IMS_BQty, wh_name AS ims_wh, SUM(val) AS ims_pr
FROM stock_move_item
WHERE co_id = :co AND item_type = 'RM' AND dt <= CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
GROUP BY item_id, item_name, wh_id, wh_name HAVING SUM(qty_in - qty_out) <> 0 ORDER BY item_id, wh_id;

-- procedure: ADR_FG_Stock_WatchDog
SELECT item_name AS item, CAST(SUM(qty_in - qty_out) AS VARCHAR) AS IMS_BQty, wh_name AS ims_wh, SUM(val) AS ims_pr
FROM stock_move_item
WHERE co_id = :co AND item_type = 'FG' AND dt <= CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
GROUP BY item_id, item_name, wh_id, wh_name HAVING SUM(qty_in - qty_out) <> 0 ORDER BY item_id, wh_id;

-- procedure: ADR_getAllExpencesCash_WatchDog
SELECT v_no AS MVP_ID, FORMATDATETIME(dt, 'dd MMM yyyy', 'en') AS MVP_D, exp_name AS name, amount AS Column1,
    COALESCE(remark, '') AS MVP_chrmk
FROM expense_paid
WHERE paid_by = 'CASH' AND co_id = :co AND dt = CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY v_no;

-- procedure: ADR_getAllExpencesBank_WatchDog
SELECT v_no AS MVP_ID, FORMATDATETIME(dt, 'dd MMM yyyy', 'en') AS MVP_D, exp_name AS name, amount AS MVP_AM,
    COALESCE(remark, '') AS MVP_chrmk
FROM expense_paid
WHERE paid_by = 'BANK' AND co_id = :co AND dt = CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY v_no;

-- procedure: ADR_RawMaterial_WatchDog
SELECT doc_no AS as_tn, item_name AS item, CAST(qty_out AS VARCHAR) AS qty,
    CASE WHEN unit = 'Kg' THEN CAST(CAST(qty_out / 100 AS DECIMAL(12, 2)) AS VARCHAR) ELSE '-' END AS qtqtl,
    wh_name AS AS_WH
FROM stock_move_item
WHERE co_id = :co AND doc_type IN ('PJ', 'MJ') AND item_type = 'RM' AND qty_out > 0
    AND dt = CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY id;

-- procedure: ADR_FinishGood_WatchDog
SELECT doc_no AS as_tn, item_name AS item, CAST(qty_in AS VARCHAR) AS qty,
    CASE WHEN unit = 'Kg' THEN CAST(CAST(qty_in / 100 AS DECIMAL(12, 2)) AS VARCHAR) ELSE '-' END AS qtqtl,
    wh_name AS AS_WH
FROM stock_move_item
WHERE co_id = :co AND doc_type IN ('PJ', 'MJ') AND item_type = 'FG' AND qty_in > 0
    AND dt = CAST(PARSEDATETIME(:date1, 'dd-MMM-yyyy', 'en') AS DATE)
ORDER BY id;

-- procedure: ADR_Warehouse_DropDown
SELECT name AS WM_N FROM warehouse WHERE co_id = :co ORDER BY wh_id;

-- procedure: ScrapReport
SELECT s.item_name AS Item, MIN(s.unit) AS IMS_Unit, s.batch AS IMS_Batch, s.wh_name AS IMS_WH,
    CAST(SUM(s.qty_in - s.qty_out) AS VARCHAR) AS Qty, 'Scrap' AS IM_PrTpe, COALESCE(f.category, '') AS IM_Cat,
    COALESCE(f.mn, '') AS IM_MN, COALESCE(f.grp, '') AS IM_Grp, COALESCE(f.mc, '') AS IM_MC
FROM stock_move_item s LEFT JOIN item_info f ON f.item_id = s.item_id
WHERE s.co_id = :co AND s.item_type = 'SC' AND s.wh_name = :wh
GROUP BY s.item_id, s.item_name, s.batch, s.wh_name, f.category, f.mn, f.grp, f.mc
HAVING SUM(s.qty_in - s.qty_out) <> 0
ORDER BY s.item_id, s.batch;

-- procedure: StocReportAstNew
-- an item's (or, batch-wise, its batch's) stock in the warehouse: opening, what came in and went out since,
-- balance, item type, value at the item's rate and the last movement's date
SELECT item_name AS TransactionDate, b AS TransactionNo, MIN(unit) AS TransactionType,
    CAST(SUM(CASE WHEN doc_type = 'OPEN' THEN qty_in - qty_out ELSE 0 END) AS VARCHAR) AS ChildAccount,
    SUM(CASE WHEN doc_type = 'OPEN' THEN 0 ELSE qty_in END) AS Debit,
    SUM(CASE WHEN doc_type = 'OPEN' THEN 0 ELSE qty_out END) AS Credit,
    SUM(qty_in - qty_out) AS BalanceAmt, wh_name AS Accounttype, MIN(item_type) AS RMK,
    CAST(CAST(SUM(val) AS DECIMAL(14, 2)) AS VARCHAR) AS USR, FORMATDATETIME(MAX(dt), 'dd MMM yyyy', 'en') AS DOE
FROM (SELECT s.*, CASE WHEN :Isbatch = 'Yes' THEN s.batch ELSE 'All' END AS b FROM stock_move_item s
    WHERE s.co_id = :co AND s.wh_name = :wh) m
GROUP BY item_id, item_name, b, wh_name
ORDER BY item_id, b;

-- procedure: StockReportDatewise
-- as StocReportAstNew, over the days from .. to: the opening is what stood before from
SELECT item_name AS TransactionDate, b AS TransactionNo, MIN(unit) AS TransactionType,
    CAST(SUM(CASE WHEN opening THEN qty_in - qty_out ELSE 0 END) AS VARCHAR) AS ChildAccount,
    SUM(CASE WHEN opening THEN 0 ELSE qty_in END) AS Debit, SUM(CASE WHEN opening THEN 0 ELSE qty_out END) AS Credit,
    SUM(qty_in - qty_out) AS BalanceAmt, wh_name AS Accounttype, MIN(item_type) AS RMK,
    CAST(CAST(SUM(val) AS DECIMAL(14, 2)) AS VARCHAR) AS USR, FORMATDATETIME(MAX(dt), 'dd MMM yyyy', 'en') AS DOE
FROM (SELECT s.*, CASE WHEN :batch = 'Yes' THEN s.batch ELSE 'All' END AS b,
        s.doc_type = 'OPEN' OR s.dt < CAST(:from AS DATE) AS opening
    FROM stock_move_item s
    WHERE s.co_id = :co AND s.wh_name = :warehouse AND s.dt <= CAST(:to AS DATE)) m
GROUP BY item_id, item_name, b, wh_name
ORDER BY item_id, b;

-- procedure: StockReportDatewise2
-- an item's movements in the warehouse from .. to, with the balance after each
SELECT TransactionDate, TransactionNo, TransactionType, ChildAccount, Debit, Credit, BalanceAmt, Accounttype, RMK,
    USR, DOE
FROM (SELECT FORMATDATETIME(s.dt, 'dd MMM yyyy', 'en') AS TransactionDate, s.doc_no AS TransactionNo,
        s.doc_type AS TransactionType, s.batch AS ChildAccount, s.qty_in AS Debit, s.qty_out AS Credit,
        SUM(s.qty_in - s.qty_out) OVER (ORDER BY s.dt, s.id) AS BalanceAmt, s.unit AS Accounttype,
        COALESCE(i.remark, '') AS RMK, COALESCE(u.login, '') AS USR,
        FORMATDATETIME(s.dt, 'dd MMM yyyy', 'en') AS DOE, s.dt, s.id
    FROM stock_move_item s LEFT JOIN invoice i ON i.inv_no = s.doc_no LEFT JOIN app_user u ON u.usr_id = i.usr_id
    WHERE s.co_id = :co AND s.item_name = :item AND s.wh_name = :warehouse AND s.dt <= CAST(:to AS DATE)) m
WHERE dt >= CAST(:from AS DATE)
ORDER BY dt, id;
