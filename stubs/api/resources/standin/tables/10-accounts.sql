-- Views for the account reports' procedures (procedures/10-accounts.sql): payables, receivables, sales aging.

-- each return with the invoice it goes back to (ref_no), its date and total
CREATE VIEW invoice_return AS
    SELECT r.ref_no AS inv_no, r.inv_no AS ret_no, r.kind, r.dt, t.total_amt
    FROM invoice r JOIN invoice_total t ON t.inv_no = r.inv_no WHERE r.kind IN ('SR', 'PR');

-- each party's trade: what it was invoiced, what it paid against those invoices and what came back
CREATE VIEW party_trade AS
    SELECT p.party_id, p.co_id, p.kind, p.name, p.address, p.mobile,
        COALESCE(SUM(CASE WHEN i.kind IN ('SI', 'PI') THEN t.total_amt END), 0) AS inv_amt,
        COALESCE(SUM(CASE WHEN i.kind IN ('SI', 'PI') THEN i.paid_amt END), 0) AS paid_amt,
        COALESCE(SUM(CASE WHEN i.kind IN ('SR', 'PR') THEN t.total_amt END), 0) AS ret_amt
    FROM party p
    LEFT JOIN invoice i ON i.party_id = p.party_id AND i.co_id = p.co_id
        AND i.kind IN (CASE p.kind WHEN 'S' THEN 'PI' ELSE 'SI' END, CASE p.kind WHEN 'S' THEN 'PR' ELSE 'SR' END)
    LEFT JOIN invoice_total t ON t.inv_no = i.inv_no
    GROUP BY p.party_id, p.co_id, p.kind, p.name, p.address, p.mobile;
