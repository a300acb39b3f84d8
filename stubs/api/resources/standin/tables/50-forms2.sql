-- The web API stand-in's tables for the sales person order and the raw material consumption forms:
-- rate types and their item rates, bills of materials with their raw material lines and operating
-- expenses, batches, and the raw material consumption journal (its stock moves go to stock_move, doc_type MJ).

-- rate types (the order form's divisions) and each item's rates per unit, retail and wholesale, from a date
CREATE TABLE rate_type (rt_id INT PRIMARY KEY, co_id INT, name VARCHAR(50));
CREATE TABLE item_rate (id INT AUTO_INCREMENT PRIMARY KEY, co_id INT, rt_id INT, item_id INT, unit VARCHAR(20),
    eff_date DATE, retail_rate DECIMAL(12,2), wholesale_rate DECIMAL(12,2));

-- a bill of materials makes batch_qty of an item's unit per batch from its lines, at its expenses per batch
CREATE TABLE bom (bom_id INT PRIMARY KEY, co_id INT, name VARCHAR(100), item_id INT, unit VARCHAR(20), batch_qty DECIMAL(12,2));
CREATE TABLE bom_line (id INT AUTO_INCREMENT PRIMARY KEY, bom_id INT, item_id INT, unit VARCHAR(20), qty DECIMAL(12,2),
    mjr_unit VARCHAR(20), mjr_qty DECIMAL(12,4), remark VARCHAR(100));
CREATE TABLE bom_expense (id INT AUTO_INCREMENT PRIMARY KEY, bom_id INT, acc_id INT, amount DECIMAL(12,2));
CREATE TABLE batch (batch_id INT PRIMARY KEY, co_id INT, name VARCHAR(30));

-- a bill of materials' line costed in a warehouse: the weighted rate of what came into it, else the item's
-- rate, and the batch holding most of the item there
CREATE VIEW bom_line_cost AS
    SELECT l.*, b.name AS bom_name, b.item_id AS bom_item_id, b.unit AS bom_unit, w.wh_id, w.name AS wh_name,
        i.name AS item_name,
        COALESCE((SELECT SUM(m.qty_in * m.rate) / SUM(m.qty_in) FROM stock_move m
            WHERE m.item_id = l.item_id AND m.wh_id = w.wh_id AND m.qty_in > 0), i.rate) AS price,
        (SELECT m.batch FROM stock_move m WHERE m.item_id = l.item_id AND m.wh_id = w.wh_id
            GROUP BY m.batch ORDER BY SUM(m.qty_in - m.qty_out) DESC, m.batch LIMIT 1) AS batch
    FROM bom_line l JOIN bom b ON b.bom_id = l.bom_id JOIN item i ON i.item_id = l.item_id
    JOIN warehouse w ON w.co_id = b.co_id;

-- the raw material consumption journal and its lines
CREATE TABLE mj (mj_no VARCHAR(30) PRIMARY KEY, co_id INT, fy_id INT, dt DATE, item_id INT, unit VARCHAR(20),
    bom_id INT, batch VARCHAR(30), batches DECIMAL(10,2), total_qty DECIMAL(14,2), total_amt DECIMAL(14,2),
    remark VARCHAR(200), exp_cost DECIMAL(14,2), rm_cost DECIMAL(14,2), usr_id INT);
CREATE TABLE mj_line (id INT AUTO_INCREMENT PRIMARY KEY, mj_no VARCHAR(30), item_id INT, unit VARCHAR(20),
    batch VARCHAR(30), wh_id INT, qty DECIMAL(14,2), rate DECIMAL(14,4), amount DECIMAL(14,2), mjr_unit VARCHAR(20),
    mjr_qty DECIMAL(14,4), remark VARCHAR(100));

INSERT INTO rate_type VALUES (1, 1, 'Seeds'), (2, 1, 'Byproducts');
INSERT INTO item_rate (co_id, rt_id, item_id, unit, eff_date, retail_rate, wholesale_rate) VALUES
    (1, 1, 3, 'Bag', DATEADD(YEAR, -1, @FY_FROM), 2450, 2350),
    (1, 1, 3, 'Bag', @FY_FROM, 2500, 2400),
    (1, 1, 3, 'Kg', @FY_FROM, 85, 80),
    (1, 1, 4, 'Bag', @FY_FROM, 1600, 1500),
    (1, 1, 4, 'Kg', DATEADD(DAY, 30, @TODAY), 55, 52),
    (1, 2, 5, 'Kg', @FY_FROM, 5, 4);

INSERT INTO bom VALUES (1, 1, 'Mixed Seed Pack', 3, 'Bag', 100), (2, 1, 'Soybean Seed Std', 3, 'Bag', 100),
    (3, 1, 'Wheat Seed Std', 4, 'Bag', 100);
INSERT INTO bom_line (bom_id, item_id, unit, qty, mjr_unit, mjr_qty, remark) VALUES
    (1, 1, 'Kg', 2000, 'Qtl', 20, 'Graded grain'), (1, 2, 'Kg', 1000, 'Qtl', 10, 'Graded grain'),
    (2, 1, 'Kg', 3000, 'Qtl', 30, 'Graded grain'),
    (3, 2, 'Kg', 4000, 'Qtl', 40, 'Graded grain');
INSERT INTO bom_expense (bom_id, acc_id, amount) VALUES
    (1, 9, 1500), (1, 8, 800), (2, 9, 1400), (2, 8, 800), (3, 9, 1600), (3, 7, 500);
INSERT INTO batch VALUES (1, 1, 'SB-01'), (2, 1, 'SB-02'), (3, 1, 'WB-01');
