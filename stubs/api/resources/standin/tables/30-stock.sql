-- The watch-dog dashboard's and the stock and scrap reports' part of the web API stand-in (see
-- stubs/api/java/standin/ApiStandIn.java): the item master's further fields the scrap report shows, and
-- today's production in the plant store.

-- category, MN (marketing name), group and MC (material code) of an item
CREATE TABLE item_info (item_id INT PRIMARY KEY, category VARCHAR(50), mn VARCHAR(50), grp VARCHAR(50), mc VARCHAR(20));
INSERT INTO item_info VALUES
    (1, 'Grain', 'Soybean', 'Oilseeds', 'RM-001'), (2, 'Grain', 'Wheat', 'Cereals', 'RM-002'),
    (3, 'Seed', 'Soya Gold', 'Oilseeds', 'FG-001'), (4, 'Seed', 'Wheat Shakti', 'Cereals', 'FG-002'),
    (5, 'By-product', 'Husk', 'Waste', 'SC-001');

-- today's raw material consumption (MJ) takes raw grain out of the plant store; the processing journals (PJ)
-- bring the seed bags in, and the husk into the scrap yard
INSERT INTO stock_move (co_id, fy_id, dt, item_id, unit, batch, wh_id, qty_in, qty_out, rate, doc_type, doc_no) VALUES
    (1, 1, @TODAY, 1, 'Kg', 'L-203', 2, 0, 1200, 42, 'MJ', 'MJ/1'),
    (1, 1, @TODAY, 2, 'Kg', 'L-204', 2, 0, 800, 25, 'MJ', 'MJ/2'),
    (1, 1, @TODAY, 3, 'Bag', 'B-103', 2, 36, 0, 2400, 'PJ', 'PJ/1'),
    (1, 1, @TODAY, 4, 'Bag', 'B-104', 2, 18, 0, 1500, 'PJ', 'PJ/2'),
    (1, 1, @TODAY, 5, 'Kg', 'H-003', 3, 95, 0, 4, 'PJ', 'PJ/1');

-- a stock movement with its item, warehouse and value at the item's rate
CREATE VIEW stock_move_item AS
    SELECT m.*, it.name AS item_name, it.item_type, it.rate AS item_rate, w.name AS wh_name,
        (m.qty_in - m.qty_out) * it.rate AS val
    FROM stock_move m JOIN item it ON it.item_id = m.item_id JOIN warehouse w ON w.wh_id = m.wh_id;

-- an invoice or return with its party, totals and what is still due on it
CREATE VIEW bill_pending AS
    SELECT i.*, p.name AS party_name, p.mobile, t.net_amt, t.total_amt, t.qty, t.total_amt - i.paid_amt AS pending
    FROM invoice i JOIN invoice_total t ON t.inv_no = i.inv_no JOIN party p ON p.party_id = i.party_id;

-- an expense booked in a voucher, with the kind of account (CASH or BANK) that paid it
CREATE VIEW expense_paid AS
    SELECT v.co_id, v.v_no, v.dt, v.remark, a.name AS exp_name, e.dr AS amount,
        (SELECT MIN(pa.acc_type) FROM voucher_entry pe JOIN account pa ON pa.acc_id = pe.acc_id
            WHERE pe.v_id = v.v_id AND pe.cr > 0 AND pa.acc_type IN ('CASH', 'BANK')) AS paid_by
    FROM voucher v JOIN voucher_entry e ON e.v_id = v.v_id JOIN account a ON a.acc_id = e.acc_id
    WHERE a.acc_type = 'EXPENSE' AND e.dr > 0;
