-- The web API stand-in's procedures for the start: login, version, the user's forms, the financial year.

-- procedure: Login
SELECT emp_id AS USR_EID, usr_type AS USR_TYP, usr_id AS USR_ID, co_id AS CO_ID, fy_id AS FY_ID
FROM app_user WHERE login = :UserName AND password = :Password;

-- procedure: ADR_getVersion
SELECT version_name AS VersionName, version_code AS versionCode FROM app_version WHERE typ = :typ;

-- procedure: ADR_getFormName
SELECT fm AS FM FROM user_form WHERE co_id = :co AND usr_id = :uid ORDER BY id;

-- procedure: ADR_FY_Date
SELECT FORMATDATETIME(fy_from, 'dd MMM yyyy', 'en') AS FY_F, FORMATDATETIME(fy_to, 'dd MMM yyyy', 'en') AS FY_T
FROM fin_year WHERE fy_id = :fy;
