-- The web API stand-in's core tables and seed data (see stubs/api/java/standin/ApiStandIn.java).
-- One company (co 1) and its financial year; dates follow today's, so the day's figures always exist.
SET @TODAY = CURRENT_DATE;
SET @FY_FROM = CAST(CONCAT(YEAR(@TODAY) - CASE WHEN MONTH(@TODAY) < 4 THEN 1 ELSE 0 END, '-04-01') AS DATE);

CREATE TABLE company (co_id INT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE fin_year (fy_id INT PRIMARY KEY, co_id INT, fy_from DATE, fy_to DATE);
CREATE TABLE employee (emp_id INT PRIMARY KEY, co_id INT, name VARCHAR(100));
CREATE TABLE app_user (usr_id INT PRIMARY KEY, login VARCHAR(50) UNIQUE, password VARCHAR(50), emp_id INT,
    usr_type VARCHAR(20), co_id INT, fy_id INT);
-- the form names MainPage's drawer knows, per user
CREATE TABLE user_form (id INT AUTO_INCREMENT PRIMARY KEY, co_id INT, usr_id INT, fm VARCHAR(50));
CREATE TABLE app_version (typ VARCHAR(10) PRIMARY KEY, version_name VARCHAR(20), version_code INT);

CREATE TABLE warehouse (wh_id INT PRIMARY KEY, co_id INT, name VARCHAR(100));
-- item_type: RM raw material, FG finished good, SC scrap
CREATE TABLE item (item_id INT PRIMARY KEY, co_id INT, name VARCHAR(100), unit VARCHAR(20), item_type VARCHAR(2),
    rate DECIMAL(12,2), sgst DECIMAL(5,2), cgst DECIMAL(5,2), igst DECIMAL(5,2));
-- kind: C customer, S supplier, B broker
CREATE TABLE party (party_id INT PRIMARY KEY, co_id INT, kind CHAR(1), name VARCHAR(100), address VARCHAR(200),
    mobile VARCHAR(20), state VARCHAR(50), gst_no VARCHAR(20), pan_no VARCHAR(20), gst_type VARCHAR(20));

-- ledger: acc_type CASH, BANK, CUSTOMER, SUPPLIER, SALES, PURCHASE, EXPENSE
CREATE TABLE account (acc_id INT PRIMARY KEY, co_id INT, name VARCHAR(100), acc_type VARCHAR(10), party_id INT);
CREATE TABLE voucher (v_id INT AUTO_INCREMENT PRIMARY KEY, co_id INT, fy_id INT, v_type VARCHAR(10), v_no VARCHAR(30),
    dt DATE, remark VARCHAR(200), usr_id INT, doe TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE voucher_entry (id INT AUTO_INCREMENT PRIMARY KEY, v_id INT, acc_id INT, dr DECIMAL(14,2) DEFAULT 0,
    cr DECIMAL(14,2) DEFAULT 0);

-- invoices and returns: kind SI sales invoice, PI purchase invoice, SR sales return, PR purchase return;
-- ref_no is the invoice a return goes back to
CREATE TABLE invoice (inv_no VARCHAR(30) PRIMARY KEY, kind CHAR(2), co_id INT, fy_id INT, manual_no VARCHAR(30),
    dt DATE, party_id INT, ref_no VARCHAR(30), wh_id INT, emp_id INT, rate_type VARCHAR(20), tax_type VARCHAR(20),
    sale_type VARCHAR(20), paid_amt DECIMAL(14,2) DEFAULT 0, remark VARCHAR(200), transporter VARCHAR(100),
    driver VARCHAR(100), lorry_no VARCHAR(30), vehicle_no VARCHAR(30), usr_id INT);
CREATE TABLE invoice_line (id INT AUTO_INCREMENT PRIMARY KEY, inv_no VARCHAR(30), item_id INT, unit VARCHAR(20),
    batch VARCHAR(30), wh_id INT, qty DECIMAL(12,2), rate DECIMAL(12,2), disc_pct DECIMAL(5,2) DEFAULT 0,
    sgst_pct DECIMAL(5,2) DEFAULT 0, cgst_pct DECIMAL(5,2) DEFAULT 0, igst_pct DECIMAL(5,2) DEFAULT 0,
    cess_amt DECIMAL(12,2) DEFAULT 0);
CREATE VIEW invoice_line_amt AS
    SELECT l.*, l.qty * l.rate AS gross_amt, ROUND(l.qty * l.rate * l.disc_pct / 100, 2) AS disc_amt,
        ROUND(l.qty * l.rate * (100 - l.disc_pct) / 100, 2) AS net_amt,
        ROUND(l.qty * l.rate * (100 - l.disc_pct) / 100 * l.sgst_pct / 100, 2) AS sgst_amt,
        ROUND(l.qty * l.rate * (100 - l.disc_pct) / 100 * l.cgst_pct / 100, 2) AS cgst_amt,
        ROUND(l.qty * l.rate * (100 - l.disc_pct) / 100 * l.igst_pct / 100, 2) AS igst_amt
    FROM invoice_line l;
CREATE VIEW invoice_line_total AS
    SELECT a.*, a.sgst_amt + a.cgst_amt + a.igst_amt + a.cess_amt AS tax_amt,
        a.net_amt + a.sgst_amt + a.cgst_amt + a.igst_amt + a.cess_amt AS total_amt
    FROM invoice_line_amt a;
CREATE VIEW invoice_total AS
    SELECT i.inv_no, SUM(t.net_amt) AS net_amt, SUM(t.disc_amt) AS disc_amt, SUM(t.sgst_amt) AS sgst_amt,
        SUM(t.cgst_amt) AS cgst_amt, SUM(t.igst_amt) AS igst_amt, SUM(t.cess_amt) AS cess_amt,
        SUM(t.tax_amt) AS tax_amt, SUM(t.total_amt) AS total_amt, SUM(t.qty) AS qty
    FROM invoice i JOIN invoice_line_total t ON t.inv_no = i.inv_no GROUP BY i.inv_no;

-- sales (SO) and purchase (PO) orders, the sales person orders among them
CREATE TABLE trade_order (order_no VARCHAR(30) PRIMARY KEY, kind CHAR(2), co_id INT, fy_id INT, dt DATE,
    party_id INT, broker_id INT, order_type VARCHAR(20), mobile VARCHAR(20), address VARCHAR(200), state VARCHAR(50),
    pay_type VARCHAR(20), pay_no VARCHAR(30), pay_amt DECIMAL(14,2), rate_type VARCHAR(20), usr_id INT);
CREATE TABLE trade_order_line (id INT AUTO_INCREMENT PRIMARY KEY, order_no VARCHAR(30), item_id INT, unit VARCHAR(20),
    qty DECIMAL(12,2), rate DECIMAL(12,2), net_amt DECIMAL(14,2), disc_pct DECIMAL(5,2) DEFAULT 0,
    disc_amt DECIMAL(14,2) DEFAULT 0, igst_pct DECIMAL(5,2) DEFAULT 0, igst_amt DECIMAL(14,2) DEFAULT 0,
    sgst_pct DECIMAL(5,2) DEFAULT 0, sgst_amt DECIMAL(14,2) DEFAULT 0, cgst_pct DECIMAL(5,2) DEFAULT 0,
    cgst_amt DECIMAL(14,2) DEFAULT 0, total_amt DECIMAL(14,2));

-- every stock movement: quantity in or out of an item's batch in a warehouse
CREATE TABLE stock_move (id INT AUTO_INCREMENT PRIMARY KEY, co_id INT, fy_id INT, dt DATE, item_id INT,
    unit VARCHAR(20), batch VARCHAR(30), wh_id INT, qty_in DECIMAL(12,2) DEFAULT 0, qty_out DECIMAL(12,2) DEFAULT 0,
    rate DECIMAL(12,2), doc_type VARCHAR(10), doc_no VARCHAR(30));

INSERT INTO company VALUES (1, 'Demo Agro Mills');
INSERT INTO fin_year VALUES (1, 1, @FY_FROM, DATEADD(DAY, -1, DATEADD(YEAR, 1, @FY_FROM)));
INSERT INTO employee VALUES (1, 1, 'Ramesh Patil'), (2, 1, 'Suresh Kale'), (3, 1, 'Anita Jadhav');
INSERT INTO app_user VALUES (1, 'admin', 'admin123', 1, 'Admin', 1, 1), (2, 'sales', 'sales123', 2, 'User', 1, 1);
INSERT INTO user_form (co_id, usr_id, fm)
    SELECT 1, 1, x FROM (VALUES 'Watchdog', 'salesBook', 'SalesBookDetail', 'Purchasebook', 'PurchaseBookDetail',
        'SalesReturnBook', 'SalesReturnDetailBook', 'PurchaseReturnBook', 'PurchaseReturnDetailBook',
        'AccountLedger', 'AccountPayable', 'AcccountReceivable', 'cashbook', 'BankBook', 'SalesAgingReport',
        'MarketingSaleOrderReport', 'marketsalesorder', 'FarmersInquiery', 'GRN', 'ProcessingJournal',
        'RawMaterialConsume', 'StockReport', 'StockReportDatewise', 'ScrapReport') AS f(x);
INSERT INTO user_form (co_id, usr_id, fm)
    SELECT 1, 2, x FROM (VALUES 'salesBook', 'SalesBookDetail', 'SalesReturnBook', 'marketsalesorder',
        'MarketingSaleOrderReport', 'FarmersInquiery') AS f(x);
INSERT INTO app_version VALUES ('ERP', '1.2', 3);

INSERT INTO warehouse VALUES (1, 1, 'Main Godown'), (2, 1, 'Plant Store'), (3, 1, 'Scrap Yard');
INSERT INTO item VALUES
    (1, 1, 'Soybean Raw', 'Kg', 'RM', 42.00, 2.5, 2.5, 5),
    (2, 1, 'Wheat Raw', 'Kg', 'RM', 25.00, 2.5, 2.5, 5),
    (3, 1, 'Soybean Seed', 'Bag', 'FG', 2400.00, 6, 6, 12),
    (4, 1, 'Wheat Seed', 'Bag', 'FG', 1500.00, 6, 6, 12),
    (5, 1, 'Seed Husk', 'Kg', 'SC', 4.00, 0, 0, 0);
INSERT INTO party VALUES
    (1, 1, 'C', 'Shree Traders', 'Market Yard, Pune', '9822000001', 'Maharashtra', '27AAAPS1234A1Z5', 'AAAPS1234A', 'Local'),
    (2, 1, 'C', 'Kisan Agro Centre', 'Main Road, Nashik', '9822000002', 'Maharashtra', '27AAAPK2345B1Z6', 'AAAPK2345B', 'Local'),
    (3, 1, 'C', 'Green Field Seeds', 'Station Road, Indore', '9822000003', 'Madhya Pradesh', '23AAAPG3456C1Z7', 'AAAPG3456C', 'Interstate'),
    (4, 1, 'S', 'Patil Farms', 'Baramati, Pune', '9822000004', 'Maharashtra', '27AAAPP4567D1Z8', 'AAAPP4567D', 'Local'),
    (5, 1, 'S', 'Deshmukh Agro Suppliers', 'Latur', '9822000005', 'Maharashtra', '27AAAPD5678E1Z9', 'AAAPD5678E', 'Local'),
    (6, 1, 'B', 'Joshi Brokers', 'Shivaji Nagar, Pune', '9822000006', 'Maharashtra', NULL, NULL, 'Local');
INSERT INTO account VALUES
    (1, 1, 'Cash In Hand', 'CASH', NULL), (2, 1, 'Petty Cash', 'CASH', NULL),
    (3, 1, 'State Bank Current A/c', 'BANK', NULL), (4, 1, 'HDFC Bank A/c', 'BANK', NULL),
    (5, 1, 'Sales A/c', 'SALES', NULL), (6, 1, 'Purchase A/c', 'PURCHASE', NULL),
    (7, 1, 'Freight Expense', 'EXPENSE', NULL), (8, 1, 'Electricity Expense', 'EXPENSE', NULL),
    (9, 1, 'Labour Charges', 'EXPENSE', NULL),
    (11, 1, 'Shree Traders', 'CUSTOMER', 1), (12, 1, 'Kisan Agro Centre', 'CUSTOMER', 2),
    (13, 1, 'Green Field Seeds', 'CUSTOMER', 3), (14, 1, 'Patil Farms', 'SUPPLIER', 4),
    (15, 1, 'Deshmukh Agro Suppliers', 'SUPPLIER', 5);

INSERT INTO invoice (inv_no, kind, co_id, fy_id, manual_no, dt, party_id, ref_no, wh_id, emp_id, rate_type, tax_type,
        sale_type, paid_amt, remark, transporter, driver, lorry_no, vehicle_no, usr_id) VALUES
    ('SI/1', 'SI', 1, 1, 'M-101', GREATEST(DATEADD(DAY, -100, @TODAY), @FY_FROM), 3, NULL, 1, 2, 'Wholesale', 'IGST', 'Credit', 10000, 'Seed supply', 'Om Transport', 'Sunil', 'L-11', 'MH12AB1001', 1),
    ('SI/2', 'SI', 1, 1, 'M-102', GREATEST(DATEADD(DAY, -40, @TODAY), @FY_FROM), 1, NULL, 1, 2, 'Wholesale', 'GST', 'Credit', 20000, 'Seed supply', 'Om Transport', 'Sunil', 'L-12', 'MH12AB1002', 1),
    ('SI/3', 'SI', 1, 1, 'M-103', GREATEST(DATEADD(DAY, -10, @TODAY), @FY_FROM), 2, NULL, 2, 3, 'Retail', 'GST', 'Cash', 0, 'Counter sale', NULL, NULL, NULL, 'MH15CD2003', 1),
    ('SI/4', 'SI', 1, 1, 'M-104', @TODAY, 1, NULL, 1, 2, 'Wholesale', 'GST', 'Credit', 0, 'Seed supply', 'Om Transport', 'Ganesh', 'L-14', 'MH12AB1004', 1),
    ('PI/1', 'PI', 1, 1, 'S-501', GREATEST(DATEADD(DAY, -50, @TODAY), @FY_FROM), 4, NULL, 1, 1, NULL, 'GST', NULL, 50000, 'Raw soybean', NULL, NULL, NULL, NULL, 1),
    ('PI/2', 'PI', 1, 1, 'S-502', GREATEST(DATEADD(DAY, -5, @TODAY), @FY_FROM), 5, NULL, 1, 1, NULL, 'GST', NULL, 0, 'Raw wheat', NULL, NULL, NULL, NULL, 1),
    ('PI/3', 'PI', 1, 1, 'S-503', @TODAY, 4, NULL, 2, 1, NULL, 'GST', NULL, 0, 'Raw soybean', NULL, NULL, NULL, NULL, 1),
    ('SR/1', 'SR', 1, 1, 'R-201', GREATEST(DATEADD(DAY, -8, @TODAY), @FY_FROM), 1, 'SI/2', 1, 2, 'Wholesale', 'GST', NULL, 0, 'Damaged bags', NULL, NULL, NULL, NULL, 1),
    ('SR/2', 'SR', 1, 1, 'R-202', @TODAY, 2, 'SI/3', 2, 3, 'Retail', 'GST', NULL, 0, 'Excess supply', NULL, NULL, NULL, NULL, 1),
    ('PR/1', 'PR', 1, 1, 'P-301', GREATEST(DATEADD(DAY, -3, @TODAY), @FY_FROM), 4, 'PI/1', 1, 1, NULL, 'GST', NULL, 0, 'Moist lot', NULL, NULL, NULL, NULL, 1),
    ('PR/2', 'PR', 1, 1, 'P-302', @TODAY, 5, 'PI/2', 1, 1, NULL, 'GST', NULL, 0, 'Short weight', NULL, NULL, NULL, NULL, 1);
INSERT INTO invoice_line (inv_no, item_id, unit, batch, wh_id, qty, rate, disc_pct, sgst_pct, cgst_pct, igst_pct, cess_amt) VALUES
    ('SI/1', 3, 'Bag', 'B-101', 1, 10, 2400, 0, 0, 0, 12, 0),
    ('SI/1', 4, 'Bag', 'B-102', 1, 8, 1500, 5, 0, 0, 12, 0),
    ('SI/2', 3, 'Bag', 'B-101', 1, 20, 2400, 2, 6, 6, 0, 0),
    ('SI/2', 4, 'Bag', 'B-102', 1, 12, 1500, 0, 6, 6, 0, 0),
    ('SI/3', 4, 'Bag', 'B-102', 2, 5, 1550, 0, 6, 6, 0, 0),
    ('SI/4', 3, 'Bag', 'B-101', 1, 15, 2400, 0, 6, 6, 0, 0),
    ('SI/4', 4, 'Bag', 'B-102', 1, 10, 1500, 0, 6, 6, 0, 0),
    ('PI/1', 1, 'Kg', 'L-201', 1, 5000, 42, 0, 2.5, 2.5, 0, 0),
    ('PI/2', 2, 'Kg', 'L-202', 1, 4000, 25, 0, 2.5, 2.5, 0, 0),
    ('PI/3', 1, 'Kg', 'L-203', 2, 3000, 43, 0, 2.5, 2.5, 0, 0),
    ('PI/3', 2, 'Kg', 'L-204', 2, 2000, 25, 0, 2.5, 2.5, 0, 0),
    ('SR/1', 3, 'Bag', 'B-101', 1, 2, 2400, 2, 6, 6, 0, 0),
    ('SR/2', 4, 'Bag', 'B-102', 2, 1, 1550, 0, 6, 6, 0, 0),
    ('PR/1', 1, 'Kg', 'L-201', 1, 200, 42, 0, 2.5, 2.5, 0, 0),
    ('PR/2', 2, 'Kg', 'L-202', 1, 100, 25, 0, 2.5, 2.5, 0, 0);

INSERT INTO trade_order VALUES
    ('SO/1', 'SO', 1, 1, @TODAY, 1, 6, 'Sauda', '9822000001', 'Market Yard, Pune', 'Maharashtra', 'Cheque', 'CH-1001', 20000, 'Wholesale', 1),
    ('SO/2', 'SO', 1, 1, GREATEST(DATEADD(DAY, -2, @TODAY), @FY_FROM), 2, 6, 'Sauda', '9822000002', 'Main Road, Nashik', 'Maharashtra', 'Cash', '', 5000, 'Retail', 2),
    ('PO/1', 'PO', 1, 1, @TODAY, 4, 6, 'Sauda', '9822000004', 'Baramati, Pune', 'Maharashtra', NULL, NULL, NULL, NULL, 1),
    ('PO/2', 'PO', 1, 1, @TODAY, 5, NULL, 'Direct', '9822000005', 'Latur', 'Maharashtra', NULL, NULL, NULL, NULL, 1);
INSERT INTO trade_order_line (order_no, item_id, unit, qty, rate, net_amt, sgst_pct, sgst_amt, cgst_pct, cgst_amt, total_amt) VALUES
    ('SO/1', 3, 'Bag', 25, 2400, 60000, 6, 3600, 6, 3600, 67200),
    ('SO/1', 4, 'Bag', 10, 1500, 15000, 6, 900, 6, 900, 16800),
    ('SO/2', 4, 'Bag', 6, 1550, 9300, 6, 558, 6, 558, 10416),
    ('PO/1', 1, 'Kg', 6000, 42, 252000, 2.5, 6300, 2.5, 6300, 264600),
    ('PO/2', 2, 'Kg', 3000, 25, 75000, 2.5, 1875, 2.5, 1875, 78750);

-- stock: opening balances at the year's start, then what the invoices and returns moved
INSERT INTO stock_move (co_id, fy_id, dt, item_id, unit, batch, wh_id, qty_in, rate, doc_type, doc_no) VALUES
    (1, 1, @FY_FROM, 1, 'Kg', 'L-200', 1, 8000, 40, 'OPEN', 'Opening'),
    (1, 1, @FY_FROM, 2, 'Kg', 'L-200', 1, 6000, 24, 'OPEN', 'Opening'),
    (1, 1, @FY_FROM, 3, 'Bag', 'B-101', 1, 120, 2300, 'OPEN', 'Opening'),
    (1, 1, @FY_FROM, 4, 'Bag', 'B-102', 1, 90, 1450, 'OPEN', 'Opening'),
    (1, 1, @FY_FROM, 4, 'Bag', 'B-102', 2, 40, 1450, 'OPEN', 'Opening'),
    (1, 1, @FY_FROM, 5, 'Kg', 'H-001', 3, 750, 4, 'OPEN', 'Opening'),
    (1, 1, @FY_FROM, 5, 'Kg', 'H-002', 3, 320, 4, 'OPEN', 'Opening');
INSERT INTO stock_move (co_id, fy_id, dt, item_id, unit, batch, wh_id, qty_in, qty_out, rate, doc_type, doc_no)
    SELECT i.co_id, i.fy_id, i.dt, l.item_id, l.unit, l.batch, l.wh_id,
        CASE WHEN i.kind IN ('PI', 'SR') THEN l.qty ELSE 0 END, CASE WHEN i.kind IN ('SI', 'PR') THEN l.qty ELSE 0 END,
        l.rate, i.kind, i.inv_no
    FROM invoice i JOIN invoice_line l ON l.inv_no = i.inv_no;

-- the ledger: each invoice and return posts to its party and to sales or purchase; then receipts,
-- payments and expenses through cash and bank
INSERT INTO voucher (co_id, fy_id, v_type, v_no, dt, remark, usr_id)
    SELECT co_id, fy_id, kind, inv_no, dt, remark, usr_id FROM invoice;
INSERT INTO voucher_entry (v_id, acc_id, dr, cr)
    SELECT v.v_id, a.acc_id, CASE WHEN i.kind IN ('SI', 'PR') THEN t.total_amt ELSE 0 END,
        CASE WHEN i.kind IN ('PI', 'SR') THEN t.total_amt ELSE 0 END
    FROM invoice i JOIN voucher v ON v.v_no = i.inv_no JOIN invoice_total t ON t.inv_no = i.inv_no
    JOIN account a ON a.party_id = i.party_id;
INSERT INTO voucher_entry (v_id, acc_id, dr, cr)
    SELECT v.v_id, CASE WHEN i.kind IN ('SI', 'SR') THEN 5 ELSE 6 END,
        CASE WHEN i.kind IN ('PI', 'SR') THEN t.total_amt ELSE 0 END,
        CASE WHEN i.kind IN ('SI', 'PR') THEN t.total_amt ELSE 0 END
    FROM invoice i JOIN voucher v ON v.v_no = i.inv_no JOIN invoice_total t ON t.inv_no = i.inv_no;
INSERT INTO voucher (co_id, fy_id, v_type, v_no, dt, remark, usr_id) VALUES
    (1, 1, 'RCPT', 'RC/1', GREATEST(DATEADD(DAY, -60, @TODAY), @FY_FROM), 'Received from Green Field Seeds', 1),
    (1, 1, 'RCPT', 'RC/2', GREATEST(DATEADD(DAY, -20, @TODAY), @FY_FROM), 'Received from Shree Traders', 1),
    (1, 1, 'PYMT', 'PY/1', GREATEST(DATEADD(DAY, -30, @TODAY), @FY_FROM), 'Paid to Patil Farms', 1),
    (1, 1, 'EXP', 'EX/1', GREATEST(DATEADD(DAY, -4, @TODAY), @FY_FROM), 'Freight paid', 1),
    (1, 1, 'EXP', 'EX/2', @TODAY, 'Electricity bill', 1),
    (1, 1, 'EXP', 'EX/3', @TODAY, 'Labour for unloading', 1),
    (1, 1, 'CONTRA', 'CT/1', GREATEST(DATEADD(DAY, -15, @TODAY), @FY_FROM), 'Cash withdrawn', 1);
INSERT INTO voucher_entry (v_id, acc_id, dr, cr)
    SELECT v.v_id, e.acc_id, e.dr, e.cr FROM voucher v JOIN (VALUES
        ('RC/1', 3, 10000, 0), ('RC/1', 13, 0, 10000),
        ('RC/2', 1, 20000, 0), ('RC/2', 11, 0, 20000),
        ('PY/1', 14, 50000, 0), ('PY/1', 3, 0, 50000),
        ('EX/1', 7, 3500, 0), ('EX/1', 1, 0, 3500),
        ('EX/2', 8, 12400, 0), ('EX/2', 4, 0, 12400),
        ('EX/3', 9, 2800, 0), ('EX/3', 1, 0, 2800),
        ('CT/1', 1, 15000, 0), ('CT/1', 3, 0, 15000)) AS e(v_no, acc_id, dr, cr) ON e.v_no = v.v_no;
