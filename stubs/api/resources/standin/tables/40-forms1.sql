-- Tables of the web API stand-in for the entry forms, part 1: farmers' enquiries with their crops, goods
-- receipt notes with their lines, and processing journals. What a GRN receives and what a processing
-- journal moves go into the core stock_move table (doc_type 'GRN' and 'PJ').

-- a farmers' enquiry; fc_id is 'FC' and a running number per company
CREATE TABLE farmer_enquiry (fc_id VARCHAR(20) PRIMARY KEY, co_id INT, name VARCHAR(100), res_address VARCHAR(200),
    res_taluka VARCHAR(50), res_district VARCHAR(50), farm_address VARCHAR(200), farm_taluka VARCHAR(50),
    farm_district VARCHAR(50), land_area VARCHAR(20), water_source VARCHAR(50), survey_no VARCHAR(30),
    install_area VARCHAR(20), remark VARCHAR(200), contact1 VARCHAR(20), contact2 VARCHAR(20), doe DATE, emp_id INT,
    followup DATE, status VARCHAR(10));
CREATE TABLE farmer_crop (id INT AUTO_INCREMENT PRIMARY KEY, fc_id VARCHAR(20) NOT NULL, crop VARCHAR(50),
    acre VARCHAR(20), variety VARCHAR(50), remark VARCHAR(200));

-- a goods receipt note from a supplier and the lines it received
CREATE TABLE grn (grn_no VARCHAR(30) PRIMARY KEY, co_id INT, fy_id INT, dt DATE, party_id INT NOT NULL,
    address VARCHAR(200), mobile VARCHAR(20), usr_id INT);
CREATE TABLE grn_line (id INT AUTO_INCREMENT PRIMARY KEY, grn_no VARCHAR(30) NOT NULL, item_id INT NOT NULL,
    unit VARCHAR(20), batch VARCHAR(30), wh_id INT NOT NULL, qty DECIMAL(12,2), rate DECIMAL(12,2),
    total DECIMAL(14,2), remark VARCHAR(200));

-- a processing journal: qty of an item's batch taken from a warehouse and processed into good seed
-- (good_qty, into good_wh_id) and raw material (raw_qty, into raw_wh_id)
CREATE TABLE processing_journal (pj_id INT AUTO_INCREMENT PRIMARY KEY, co_id INT, fy_id INT, dt DATE,
    remark VARCHAR(200), usr_id INT, processing_unit VARCHAR(50), wh_id INT NOT NULL, batch VARCHAR(30),
    item_id INT NOT NULL, unit VARCHAR(20), qty DECIMAL(12,2) NOT NULL, bags INT, good_qty DECIMAL(12,2),
    good_wh_id INT, good_bags INT, raw_qty DECIMAL(12,2), raw_wh_id INT, raw_bags INT);

INSERT INTO farmer_enquiry VALUES
    ('FC1', 1, 'Vitthal Shinde', 'At Post Malegaon', 'Baramati', 'Pune', 'Gat 112, Malegaon', 'Baramati', 'Pune',
        '6', 'Well', '112/2', '2', 'Wants drip', '9850000001', '0123456789', DATEADD(DAY, -20, @TODAY), 2,
        DATEADD(DAY, -5, @TODAY), 'Active'),
    ('FC2', 1, 'Sunita More', 'Station Road', 'Niphad', 'Nashik', 'Gat 48, Ozar', 'Niphad', 'Nashik',
        '3', 'Canal', '48', '1.5', '', '9850000002', '0123456789', DATEADD(DAY, -3, @TODAY), 3, @TODAY, 'Active');
INSERT INTO farmer_crop (fc_id, crop, acre, variety, remark) VALUES
    ('FC1', 'Soybean', '4', 'JS 335', ''), ('FC1', 'Wheat', '2', 'Lokwan', 'Rabi'), ('FC2', 'Grapes', '3', 'Thompson', '');
