-- The web API stand-in's procedures for the entry forms, part 1: farmers' enquiry, goods receipt note and
-- processing journal (tables in tables/40-forms1.sql).

-- procedure: ADR_farmerFID
SELECT COALESCE(MAX(CAST(SUBSTRING(fc_id, 3) AS INT)), 0) + 1 AS Column1 FROM farmer_enquiry WHERE co_id = :co;

-- procedure: ADR_farmerEMPNM
SELECT name AS EM_Name FROM employee ORDER BY emp_id;

-- The app sends the survey number under FC_CROPS; the crops come as itemDetails.
-- procedure: ADR_FC_Insert
INSERT INTO farmer_enquiry VALUES (:FC_ID, :co, :FC_NAME, :FC_RESADD, :FC_RESTAL, :FC_RESDIS, :FC_FARMADD,
    :FC_FARMTAL, :FC_FARMDIS, :FC_ACRE, :FC_SOURCE, :FC_CROPS, :FC_AREAI, :FC_REMARK, :FC_Contact1, :FC_Contact2,
    :FC_DOE, (SELECT emp_id FROM employee WHERE co_id = :co AND name = :FC_EMP), :FC_FOLLOWup, :FC_Status);
-- each: itemDetails
INSERT INTO farmer_crop (fc_id, crop, acre, variety, remark) VALUES (:FC_ID, :ACROP, :BACRE, :CDURATION, :DREMARK);

-- procedure: ADR_GRN1_PartyDetails
SELECT name AS SM_N, address AS SMAD_Add, mobile AS SMAD_MOB FROM party WHERE co_id = :co AND kind = 'S'
ORDER BY name;

-- procedure: ADR_GRN1_WareHouseDetails
SELECT name AS WM_N FROM warehouse WHERE co_id = :co ORDER BY wh_id;

-- procedure: ADR_GRN1_ItemDetails
SELECT name AS IM_N, unit AS IM_MJU FROM item WHERE co_id = :co ORDER BY item_id;

-- procedure: ADR_GRN1_Insert
INSERT INTO grn VALUES (:id, :co, :fy, :dt, (SELECT party_id FROM party WHERE co_id = :co AND kind = 'S' AND name = :party),
    :address, :mobile, :uid);
-- each: itemDetails
INSERT INTO grn_line (grn_no, item_id, unit, batch, wh_id, qty, rate, total, remark) VALUES (:id,
    (SELECT item_id FROM item WHERE co_id = :co AND name = :AItem), :BUnit, :CBatch,
    (SELECT wh_id FROM warehouse WHERE co_id = :co AND name = :DWarehouse), :EQty, :FRate, :GTotal, :HRemark);
INSERT INTO stock_move (co_id, fy_id, dt, item_id, unit, batch, wh_id, qty_in, rate, doc_type, doc_no)
SELECT g.co_id, g.fy_id, g.dt, l.item_id, l.unit, l.batch, l.wh_id, l.qty, l.rate, 'GRN', g.grn_no
FROM grn_line l JOIN grn g ON g.grn_no = l.grn_no WHERE l.id = (SELECT MAX(id) FROM grn_line);

-- procedure: ADR_WAREHOUSE
SELECT name AS WM_N FROM warehouse ORDER BY wh_id;

-- the batches in stock in a warehouse this financial year
-- procedure: getBatchDetails
SELECT m.batch AS ID_BH, i.name AS item, m.unit AS ID_UM, SUM(m.qty_in - m.qty_out) AS ClosingStock
FROM stock_move m JOIN item i ON i.item_id = m.item_id JOIN warehouse w ON w.wh_id = m.wh_id
WHERE m.co_id = :co AND m.fy_id = :fy AND w.name = :wh
GROUP BY i.item_id, i.name, m.batch, m.unit HAVING SUM(m.qty_in - m.qty_out) > 0 ORDER BY i.item_id, m.batch;

-- The app sends the same id (psj/1/1) for every journal: the stand-in numbers them PJ/<pj_id>. The batch
-- goes out of its warehouse; its good seed and raw material come into theirs, at the batch's inward rate.
-- procedure: ProcessingJ_Insert
INSERT INTO processing_journal (co_id, fy_id, dt, remark, usr_id, processing_unit, wh_id, batch, item_id, unit, qty,
    bags, good_qty, good_wh_id, good_bags, raw_qty, raw_wh_id, raw_bags)
VALUES (:co, :fy, CAST(PARSEDATETIME(:dt, 'dd-MMM-yyyy', 'en') AS DATE), :coreremark, :uid, :psj_PUN,
    (SELECT wh_id FROM warehouse WHERE co_id = :co AND name = :psj_WM), :psj_BH,
    (SELECT item_id FROM item WHERE co_id = :co AND name = :psj_IC), :psj_UM, :psj_Qty, NULLIF(:Bag, ''),
    COALESCE(CAST(NULLIF(:psj_GQty, '') AS DECIMAL(12,2)), 0), (SELECT wh_id FROM warehouse WHERE co_id = :co AND name = :psj_GWM),
    NULLIF(:psj_GB, ''), COALESCE(CAST(NULLIF(:psj_RQty, '') AS DECIMAL(12,2)), 0),
    (SELECT wh_id FROM warehouse WHERE co_id = :co AND name = :psj_RWM), NULLIF(:psj_RB, ''));
INSERT INTO stock_move (co_id, fy_id, dt, item_id, unit, batch, wh_id, qty_in, qty_out, rate, doc_type, doc_no)
SELECT j.co_id, j.fy_id, j.dt, j.item_id, j.unit, j.batch, m.wh_id, m.qty_in, m.qty_out,
    (SELECT MAX(s.rate) FROM stock_move s WHERE s.item_id = j.item_id AND s.batch = j.batch AND s.qty_in > 0),
    'PJ', 'PJ/' || j.pj_id
FROM processing_journal j JOIN (SELECT pj_id, wh_id, 0 AS qty_in, qty AS qty_out FROM processing_journal
    UNION ALL SELECT pj_id, good_wh_id, good_qty, 0 FROM processing_journal
    UNION ALL SELECT pj_id, raw_wh_id, raw_qty, 0 FROM processing_journal) m ON m.pj_id = j.pj_id
WHERE j.pj_id = (SELECT MAX(pj_id) FROM processing_journal) AND m.qty_in + m.qty_out > 0;
