-- The web API stand-in's procedures for the account reports: ledger, cash and bank books, payables,
-- receivables and sales aging. Dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy.

-- procedure: ADR_AL_getAllCustomerNames
SELECT name AS am_an FROM account WHERE co_id = :co ORDER BY acc_id;

-- procedure: GetCashName
SELECT name AS am_an FROM account WHERE co_id = :co AND acc_type = 'CASH' ORDER BY acc_id;

-- procedure: GetbankName
SELECT name AS am_an FROM account WHERE co_id = :co AND acc_type = 'BANK' ORDER BY acc_id;

-- procedure: ReportAccountLedger
-- one account's entries between two dates, its running balance (debit less credit) counted from the year's
-- start, and the voucher's other account (the child account)
SELECT FORMATDATETIME(l.dt, 'dd MMM yyyy', 'en') AS TransactionDate, l.v_no AS TransactionNo,
    l.v_type AS TransactionType, c.name AS ChildAccount, l.dr AS Debit, l.cr AS Credit, l.bal AS BalanceAmt,
    c.acc_type AS Accounttype, l.remark AS RMK, u.login AS USR, FORMATDATETIME(l.doe, 'dd MMM yyyy HH:mm', 'en') AS DOE
FROM (SELECT v.v_id, v.v_no, v.v_type, v.dt, v.remark, v.usr_id, v.doe, e.id, e.dr, e.cr,
        SUM(e.dr - e.cr) OVER (ORDER BY v.dt, v.v_id, e.id) AS bal
    FROM voucher_entry e JOIN voucher v ON v.v_id = e.v_id JOIN account a ON a.acc_id = e.acc_id
    WHERE a.name = :accountnme AND a.co_id = :co AND v.co_id = :co AND v.fy_id = :fyID
        AND v.dt <= CAST(:edate AS DATE)) l
LEFT JOIN account c ON c.acc_id = (SELECT e2.acc_id FROM voucher_entry e2 WHERE e2.v_id = l.v_id AND e2.id <> l.id
    ORDER BY e2.id LIMIT 1)
LEFT JOIN app_user u ON u.usr_id = l.usr_id
WHERE l.dt >= CAST(:date AS DATE)
ORDER BY l.dt, l.v_id, l.id;

-- procedure: ReportAccountLedger_AA
SELECT a.name AS ACC, e.dr AS DR, e.cr AS CR
FROM voucher v JOIN voucher_entry e ON e.v_id = v.v_id JOIN account a ON a.acc_id = e.acc_id
WHERE v.v_no = :id AND v.co_id = :co ORDER BY e.id;

-- procedure: ReportAccountLedger_ASt
SELECT i.name AS ITM, m.unit AS AS_UM, m.batch AS AS_BH, w.name AS AS_WH, m.qty_in + m.qty_out AS AS_QTY, m.rate AS AS_RT
FROM stock_move m JOIN item i ON i.item_id = m.item_id JOIN warehouse w ON w.wh_id = m.wh_id
WHERE m.doc_no = :id AND m.co_id = :co ORDER BY m.id;

-- procedure: AccountPayabe
-- suppliers: debit is what was paid and returned, credit what was invoiced, closing the difference and its side
SELECT party_id AS SM_ID, name AS account, address AS SMAD_ADD, mobile AS SMAD_MOB, paid_amt + ret_amt AS totaldb,
    inv_amt AS totalcr, ABS(inv_amt - paid_amt - ret_amt) AS closing,
    CASE WHEN inv_amt >= paid_amt + ret_amt THEN 'Cr' ELSE 'Dr' END AS AMS_CBTYP
FROM party_trade WHERE co_id = :co AND kind = 'S' ORDER BY name;

-- procedure: AccountPayableClosing
SELECT SUM(paid_amt + ret_amt) AS DB, SUM(inv_amt) AS CB,
    CONCAT(CAST(ABS(SUM(inv_amt - paid_amt - ret_amt)) AS VARCHAR), ' ',
        CASE WHEN SUM(inv_amt - paid_amt - ret_amt) >= 0 THEN 'Cr' ELSE 'Dr' END) AS closing
FROM party_trade WHERE co_id = :co AND kind = 'S' HAVING COUNT(*) > 0;

-- procedure: AccountPayabeDetail
SELECT i.inv_no AS PI_ID, FORMATDATETIME(i.dt, 'dd MMM yyyy', 'en') AS SI_IDt, CAST(t.total_amt AS VARCHAR) AS PI_TA,
    COALESCE(r.ret_no, '') AS PI_ReturnID, COALESCE(FORMATDATETIME(r.dt, 'dd MMM yyyy', 'en'), '') AS SR_RDt,
    CAST(CAST(COALESCE(r.total_amt, 0) AS DECIMAL(14, 2)) AS VARCHAR) AS PR_TA
FROM invoice i JOIN invoice_total t ON t.inv_no = i.inv_no LEFT JOIN invoice_return r ON r.inv_no = i.inv_no
WHERE i.kind = 'PI' AND i.co_id = :co AND i.fy_id = :fy AND i.party_id = :Sup ORDER BY i.dt, i.inv_no, r.ret_no;

-- procedure: AccountReveivable
-- customers: debit is what was invoiced, credit what was received and returned
SELECT party_id AS CM_ID, name AS account, address AS CMAD_ADD, mobile AS CMAD_MOB, inv_amt AS totaldb,
    paid_amt + ret_amt AS totalcr, ABS(inv_amt - paid_amt - ret_amt) AS closing,
    CASE WHEN inv_amt >= paid_amt + ret_amt THEN 'Dr' ELSE 'Cr' END AS AMS_CBTYP
FROM party_trade WHERE co_id = :co AND kind = 'C' ORDER BY name;

-- procedure: AccountReveivableClosing
SELECT SUM(inv_amt) AS DB, SUM(paid_amt + ret_amt) AS CB,
    CONCAT(CAST(ABS(SUM(inv_amt - paid_amt - ret_amt)) AS VARCHAR), ' ',
        CASE WHEN SUM(inv_amt - paid_amt - ret_amt) >= 0 THEN 'Dr' ELSE 'Cr' END) AS closing
FROM party_trade WHERE co_id = :co AND kind = 'C' HAVING COUNT(*) > 0;

-- procedure: AccountReceivableDetail
SELECT i.inv_no AS SI_ID, FORMATDATETIME(i.dt, 'dd MMM yyyy', 'en') AS SI_IDt, CAST(t.total_amt AS VARCHAR) AS SI_TA,
    CAST(i.paid_amt AS VARCHAR) AS SI_paidAmt,
    CAST(t.total_amt - i.paid_amt - COALESCE((SELECT SUM(r2.total_amt) FROM invoice_return r2 WHERE r2.inv_no = i.inv_no), 0)
        AS VARCHAR) AS SI_PendAmt,
    COALESCE(r.ret_no, '') AS SI_ReturnID, COALESCE(FORMATDATETIME(r.dt, 'dd MMM yyyy', 'en'), '') AS SR_RDt,
    CAST(CAST(COALESCE(r.total_amt, 0) AS DECIMAL(14, 2)) AS VARCHAR) AS SR_TA
FROM invoice i JOIN invoice_total t ON t.inv_no = i.inv_no LEFT JOIN invoice_return r ON r.inv_no = i.inv_no
WHERE i.kind = 'SI' AND i.co_id = :co AND i.fy_id = :fy AND i.party_id = :Cust ORDER BY i.dt, i.inv_no, r.ret_no;

-- Sales aging as of :dt: each sales invoice up to that date still pending, its total (ta), what was paid or
-- returned by then (pd), its age in days and the age bracket its pending amount falls in.

-- procedure: Report_SalesAging
-- the pending amount per age bracket; nothing when no invoice is pending
SELECT Parameter, total FROM (SELECT b.n, b.label AS Parameter, COALESCE(SUM(s.ta - s.pd), 0) AS total,
    SUM(COUNT(s.ta)) OVER () AS pending
FROM (VALUES (1, '0-30 Days', 0, 30), (2, '31-60 Days', 31, 60), (3, '61-90 Days', 61, 90),
        (4, '91-180 Days', 91, 180), (5, 'Above 180 Days', 181, 99999)) AS b(n, label, lo, hi)
LEFT JOIN (SELECT t.total_amt AS ta, DATEDIFF(DAY, i.dt, CAST(:dt AS DATE)) AS days,
        i.paid_amt + COALESCE((SELECT SUM(r.total_amt) FROM invoice_return r
            WHERE r.inv_no = i.inv_no AND r.dt <= CAST(:dt AS DATE)), 0) AS pd
    FROM invoice i JOIN invoice_total t ON t.inv_no = i.inv_no
    WHERE i.kind = 'SI' AND i.co_id = :co AND i.fy_id = :fy AND i.dt <= CAST(:dt AS DATE)) s
    ON s.days BETWEEN b.lo AND b.hi AND s.ta > s.pd
GROUP BY b.n, b.label) g WHERE pending > 0 ORDER BY n;

-- procedure: Report_SalesInvAmountPending_CUST
SELECT p.name AS CM, p.mobile AS MB, SUM(s.ta) AS TA, SUM(s.pd) AS PD, SUM(s.ta - s.pd) AS PE,
    SUM(CASE WHEN s.days <= 30 THEN s.ta - s.pd ELSE 0 END) AS D30,
    SUM(CASE WHEN s.days BETWEEN 31 AND 60 THEN s.ta - s.pd ELSE 0 END) AS D60,
    SUM(CASE WHEN s.days BETWEEN 61 AND 90 THEN s.ta - s.pd ELSE 0 END) AS D90,
    SUM(CASE WHEN s.days BETWEEN 91 AND 180 THEN s.ta - s.pd ELSE 0 END) AS D180,
    SUM(CASE WHEN s.days > 180 THEN s.ta - s.pd ELSE 0 END) AS D180G
FROM (SELECT i.party_id, t.total_amt AS ta, DATEDIFF(DAY, i.dt, CAST(:dt AS DATE)) AS days,
        i.paid_amt + COALESCE((SELECT SUM(r.total_amt) FROM invoice_return r
            WHERE r.inv_no = i.inv_no AND r.dt <= CAST(:dt AS DATE)), 0) AS pd
    FROM invoice i JOIN invoice_total t ON t.inv_no = i.inv_no
    WHERE i.kind = 'SI' AND i.co_id = :co AND i.fy_id = :fy AND i.dt <= CAST(:dt AS DATE)) s
JOIN party p ON p.party_id = s.party_id
WHERE s.ta > s.pd GROUP BY p.party_id, p.name, p.mobile ORDER BY p.name;

-- procedure: Report_SalesInvAmountPending_INV
SELECT s.inv_no AS SI_ID, FORMATDATETIME(s.dt, 'dd MMM yyyy', 'en') AS SI_IDT, s.ta AS SI_TA, s.pd AS PD,
    s.ta - s.pd AS PE, FORMATDATETIME(CAST(:dt AS DATE), 'dd MMM yyyy', 'en') AS SI_RDT, s.days AS DT,
    CASE WHEN s.days <= 30 THEN s.ta - s.pd ELSE 0 END AS D30,
    CASE WHEN s.days BETWEEN 31 AND 60 THEN s.ta - s.pd ELSE 0 END AS D60,
    CASE WHEN s.days BETWEEN 61 AND 90 THEN s.ta - s.pd ELSE 0 END AS D90,
    CASE WHEN s.days BETWEEN 91 AND 180 THEN s.ta - s.pd ELSE 0 END AS D180,
    CASE WHEN s.days > 180 THEN s.ta - s.pd ELSE 0 END AS D180G
FROM (SELECT i.inv_no, i.dt, i.party_id, t.total_amt AS ta, DATEDIFF(DAY, i.dt, CAST(:dt AS DATE)) AS days,
        i.paid_amt + COALESCE((SELECT SUM(r.total_amt) FROM invoice_return r
            WHERE r.inv_no = i.inv_no AND r.dt <= CAST(:dt AS DATE)), 0) AS pd
    FROM invoice i JOIN invoice_total t ON t.inv_no = i.inv_no
    WHERE i.kind = 'SI' AND i.co_id = :co AND i.fy_id = :fy AND i.dt <= CAST(:dt AS DATE)) s
JOIN party p ON p.party_id = s.party_id
WHERE s.ta > s.pd AND p.name = :cm AND p.co_id = :co ORDER BY s.dt, s.inv_no;
