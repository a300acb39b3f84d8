-- The web API stand-in's procedures for the sales person order (SalesPersonOrderSiddhant and
-- SalesPersonOrderGetAllUsers) and the raw material consumption (RawMaterialConsume).

-- procedure: ADR_MSOT_getOrderId
SELECT COALESCE(MAX(CAST(SUBSTRING(order_no, LENGTH(:fy) + 7) AS INT)), 0) + 1 AS Column1
FROM trade_order WHERE co_id = :co AND order_no LIKE CONCAT('GSPO/', :fy, '/%');

-- procedure: ADR_MSOT_getDeatails
SELECT name AS CM_N, address AS CMAD_ADD, mobile AS CMAD_MOB, party_id AS CM_ID
FROM party WHERE co_id = :co AND kind = 'C' ORDER BY party_id;

-- procedure: ADR_getRateType
SELECT name AS RCM_Rtype FROM rate_type WHERE co_id = :co ORDER BY rt_id;

-- the items with a rate of the rate type in force on the date
-- procedure: ADR_ItemList
SELECT i.name AS IM_N, i.sgst AS Stax, i.cgst AS Ctax, i.igst AS Itax FROM item i
WHERE i.co_id = :co AND EXISTS (SELECT 1 FROM item_rate r JOIN rate_type t ON t.rt_id = r.rt_id
    WHERE r.item_id = i.item_id AND t.name = :type AND r.eff_date <= :dt)
ORDER BY i.name;

-- an item's units and their latest rate in force, retail or wholesale (Re)
-- procedure: ADR_getItem_Unit
SELECT r.unit AS unit, CASE WHEN :Re = 'Retail' THEN r.retail_rate ELSE r.wholesale_rate END AS Rate
FROM item_rate r JOIN item i ON i.item_id = r.item_id JOIN rate_type t ON t.rt_id = r.rt_id
WHERE i.co_id = :co AND i.name = :itm AND t.name = :type AND r.eff_date = (SELECT MAX(x.eff_date) FROM item_rate x
    WHERE x.rt_id = r.rt_id AND x.item_id = r.item_id AND x.unit = r.unit AND x.eff_date <= CURRENT_DATE)
ORDER BY r.unit;

-- procedure: ADR_getStockDetails
SELECT m.batch AS ID_BH, w.name AS ID_WH, SUM(m.qty_in - m.qty_out) AS C20180331
FROM stock_move m JOIN item i ON i.item_id = m.item_id JOIN warehouse w ON w.wh_id = m.wh_id
WHERE m.co_id = :co AND m.fy_id = :fy AND i.name = :itm AND m.unit = :um
GROUP BY m.batch, w.wh_id, w.name HAVING SUM(m.qty_in - m.qty_out) <> 0 ORDER BY w.wh_id, m.batch;

-- procedure: ADR_MSOT_Insert
INSERT INTO trade_order (order_no, kind, co_id, fy_id, dt, party_id, mobile, address, state, pay_type, pay_no,
    pay_amt, rate_type, usr_id)
VALUES (:id, 'SO', :co, :fy, :dt, :custid, :mob, :addr, :state, :paytype, :payno, NULLIF(:payamt, ''), :rtype, :uid);
-- each: itemDetails
INSERT INTO trade_order_line (order_no, item_id, unit, qty, rate, net_amt, disc_pct, disc_amt, igst_pct, igst_amt,
    sgst_pct, sgst_amt, cgst_pct, cgst_amt, total_amt)
SELECT :id, item_id, :Bunit, :Cqty, :Drate, :Enamt, :Fdip, :Gdisa, :Hipercent, :Iiamount, :Jspercent, :Ksamount,
    :Lcpercent, :Mcamount, :Ntotal
FROM item WHERE co_id = :co AND name = :Aitm;

-- procedure: ADR_RMC_getOrderId
SELECT COALESCE(MAX(CAST(SUBSTRING(mj_no, LENGTH(:fy) + 5) AS INT)), 0) + 1 AS Column1
FROM mj WHERE co_id = :co AND mj_no LIKE CONCAT('MJ/', :fy, '/%');

-- procedure: ADR_RMC_getItem
SELECT DISTINCT i.name AS IM_N FROM item i JOIN bom b ON b.item_id = i.item_id WHERE b.co_id = :co ORDER BY i.name;

-- procedure: ADR_RMC_getItemUnit
SELECT DISTINCT b.unit AS BOM_UM FROM bom b JOIN item i ON i.item_id = b.item_id
WHERE b.co_id = :co AND i.name = :itm ORDER BY b.unit;

-- procedure: ADR_RMC_getBOMName
SELECT b.name AS BOM_N FROM bom b JOIN item i ON i.item_id = b.item_id
WHERE b.co_id = :co AND i.name = :itm AND b.unit = :unit ORDER BY b.name;

-- procedure: ADR_RMC_getBatch
SELECT name AS BatchM_N FROM batch WHERE co_id = :co ORDER BY name;

-- procedure: ADR_RMC_getWarehouse
SELECT name AS WM_N FROM warehouse WHERE co_id = :co ORDER BY wh_id;

-- the bill of materials' lines for the number of batches, costed in the warehouse
-- procedure: ADR_ShowRawMaterialConsumeDetails
SELECT c.item_name AS Aitem, c.unit AS Bunit, c.batch AS Cbatch, c.wh_name AS Dwarehouse,
    CAST(c.qty * :noofbatch AS DECIMAL(14,2)) AS Equantity, CAST(c.price AS DECIMAL(14,4)) AS Fpurchaseprice,
    CAST(c.qty * :noofbatch * c.price AS DECIMAL(14,2)) AS Gamount, c.remark AS HRemark, c.mjr_unit AS IMjrUnit,
    CAST(c.mjr_qty * :noofbatch AS DECIMAL(14,4)) AS JMjrUnitQty
FROM bom_line_cost c JOIN item p ON p.item_id = c.bom_item_id
WHERE p.co_id = :co AND p.name = :item AND c.bom_unit = :unit AND c.bom_name = :bomnm AND c.wh_name = :warehouse
ORDER BY c.id;

-- procedure: ADR_ShowOperatingExpensesRC
SELECT a.name AS AM_AN, CAST(e.amount * :Bt AS DECIMAL(14,2)) AS Expamt
FROM bom_expense e JOIN bom b ON b.bom_id = e.bom_id JOIN item p ON p.item_id = b.item_id
JOIN account a ON a.acc_id = e.acc_id
WHERE b.co_id = :co AND p.name = :item AND b.unit = :unit AND b.name = :id ORDER BY e.id;

-- raw material cost, operating expenses, quantity made and their total cost, for the number of batches
-- procedure: ADR_TotalsOfRawMAterialConsume
SELECT t.TC, t.TX, t.TQ, t.TC + t.TX AS TTL FROM (
    SELECT COALESCE((SELECT SUM(CAST(c.qty * :noofbatch * c.price AS DECIMAL(14,2))) FROM bom_line_cost c
            WHERE c.bom_id = b.bom_id AND c.wh_name = :warehouse), 0) AS TC,
        COALESCE((SELECT SUM(CAST(e.amount * :noofbatch AS DECIMAL(14,2))) FROM bom_expense e
            WHERE e.bom_id = b.bom_id), 0) AS TX,
        CAST(b.batch_qty * :noofbatch AS DECIMAL(14,2)) AS TQ
    FROM bom b JOIN item p ON p.item_id = b.item_id
    WHERE b.co_id = :co AND p.name = :item AND b.unit = :unit AND b.name = :bomnm) t;

-- the lines (itemDetails, as ADR_ShowRawMaterialConsumeDetails answered them) whose warehouse holds less of
-- the item than they need
-- procedure: ADR_MJ_insert_Validation_Quantity
-- empty: Stock is Available
WITH d(j) AS (VALUES CAST(:itemDetails FORMAT JSON AS JSON)),
need AS (SELECT TRIM(BOTH '"' FROM CAST(j[x]."Aitem" AS VARCHAR)) AS item,
        TRIM(BOTH '"' FROM CAST(j[x]."Dwarehouse" AS VARCHAR)) AS warehouse,
        CAST(TRIM(BOTH '"' FROM CAST(j[x]."Equantity" AS VARCHAR)) AS DECIMAL(14,2)) AS qty
    FROM d JOIN SYSTEM_RANGE(1, 1000) ON x <= CARDINALITY(j))
SELECT n.item AS item, n.warehouse AS warehouse, COALESCE(SUM(m.qty_in - m.qty_out), 0) AS Closing
FROM (SELECT item, warehouse, SUM(qty) AS qty FROM need GROUP BY item, warehouse) n
JOIN item i ON i.co_id = :co AND i.name = n.item JOIN warehouse w ON w.co_id = :co AND w.name = n.warehouse
LEFT JOIN stock_move m ON m.item_id = i.item_id AND m.wh_id = w.wh_id
GROUP BY n.item, n.warehouse, n.qty HAVING COALESCE(SUM(m.qty_in - m.qty_out), 0) < n.qty;

-- procedure: ADR_MJ_insert
INSERT INTO mj (mj_no, co_id, fy_id, dt, item_id, unit, bom_id, batch, batches, total_qty, total_amt, remark,
    exp_cost, rm_cost, usr_id)
SELECT :id, :co, :fy, :mjdate, b.item_id, b.unit, b.bom_id, :batch, :noofbatches, :totalqty, :totalAmount,
    :corermark, :totalExpCost, :totalRwCost, :uid
FROM bom b JOIN item p ON p.item_id = b.item_id
WHERE b.co_id = :co AND p.name = :bomitem AND b.unit = :bomunit AND b.name = :bomname;
-- each: itemDetails
INSERT INTO mj_line (mj_no, item_id, unit, batch, wh_id, qty, rate, amount, mjr_unit, mjr_qty, remark)
SELECT :id, i.item_id, :Bunit, :Cbatch, w.wh_id, :Equantity, :Fpurchaseprice, :Gamount, :IMjrUnit, :JMjrUnitQty,
    :HRemark
FROM item i JOIN warehouse w ON w.co_id = i.co_id WHERE i.co_id = :co AND i.name = :Aitem AND w.name = :Dwarehouse;
INSERT INTO stock_move (co_id, fy_id, dt, item_id, unit, batch, wh_id, qty_out, rate, doc_type, doc_no)
SELECT :co, :fy, :mjdate, i.item_id, :Bunit, :Cbatch, w.wh_id, :Equantity, :Fpurchaseprice, 'MJ', :id
FROM item i JOIN warehouse w ON w.co_id = i.co_id WHERE i.co_id = :co AND i.name = :Aitem AND w.name = :Dwarehouse;
