-- The sales and purchase books' part of the web API stand-in (see stubs/api/java/standin/ApiStandIn.java):
-- a party's PIN code, the order a sales invoice was made from, and two views the books' procedures read.
ALTER TABLE party ADD COLUMN IF NOT EXISTS pin VARCHAR(10);
ALTER TABLE invoice ADD COLUMN IF NOT EXISTS order_no VARCHAR(30);
UPDATE party SET pin = CASE party_id WHEN 1 THEN '411037' WHEN 2 THEN '422001' WHEN 3 THEN '452001'
    WHEN 4 THEN '413102' WHEN 5 THEN '413512' WHEN 6 THEN '411005' END WHERE co_id = 1 AND pin IS NULL;
UPDATE invoice SET order_no = 'SO/1' WHERE inv_no = 'SI/4' AND order_no IS NULL;

-- an invoice or return with its party, employee, warehouse, totals, the sales or purchase account it was
-- posted to, and what the returns against it came to
CREATE VIEW book_invoice AS
    SELECT i.*, p.name AS party_name, p.address, p.mobile, p.state, p.gst_no, p.pan_no, p.gst_type, p.pin,
        e.name AS emp_name, w.name AS wh_name, t.net_amt, t.disc_amt, t.sgst_amt, t.cgst_amt, t.igst_amt,
        t.cess_amt, t.tax_amt, t.total_amt,
        (SELECT MIN(a.name) FROM voucher v JOIN voucher_entry ve ON ve.v_id = v.v_id
            JOIN account a ON a.acc_id = ve.acc_id
            WHERE v.v_no = i.inv_no AND v.co_id = i.co_id AND a.acc_type IN ('SALES', 'PURCHASE')) AS ac,
        (SELECT LISTAGG(r.inv_no, ', ') FROM invoice r WHERE r.ref_no = i.inv_no) AS return_ids,
        COALESCE((SELECT SUM(rt.total_amt) FROM invoice r JOIN invoice_total rt ON rt.inv_no = r.inv_no
            WHERE r.ref_no = i.inv_no), 0) AS return_amt
    FROM invoice i JOIN party p ON p.party_id = i.party_id JOIN invoice_total t ON t.inv_no = i.inv_no
    LEFT JOIN employee e ON e.emp_id = i.emp_id LEFT JOIN warehouse w ON w.wh_id = i.wh_id;

-- an invoice's or return's item line with its item and warehouse names
CREATE VIEW book_line AS
    SELECT l.*, it.name AS item_name, w.name AS wh_name
    FROM invoice_line_total l JOIN item it ON it.item_id = l.item_id LEFT JOIN warehouse w ON w.wh_id = l.wh_id;
