-- ecmcc.db shipped as res/raw/ecmccdb: business catalogue, menus and data version.
-- Build: sqlite3 src/main/res/raw/ecmccdb < src/main/db/ecmcc.sql
-- Tables as the DAOs in db/dao/filedao create them; user_version = FileDaoMaster.SCHEMA_VERSION.
PRAGMA user_version = 1;
CREATE TABLE "T_SYS_CONF" (
  "PLATFORM" TEXT,
  "VERSION" INTEGER);
CREATE TABLE "T_BIS_TYPE" (
  "YID" INTEGER PRIMARY KEY,
  "Y_NAME" TEXT,
  "Y_DES" TEXT,
  "Y_SORT" INTEGER,
  "Y_ICON" TEXT,
  "VERSION" INTEGER,
  "A_USABLE" INTEGER);
CREATE TABLE "T_BIS" (
  "B_ID" INTEGER PRIMARY KEY,
  "S_ID" TEXT,
  "B_NAME" TEXT,
  "B_IMAGE" TEXT,
  "B_DES" TEXT,
  "B_INTRODUCE" TEXT,
  "B_RATE" TEXT,
  "B_EFFECT" TEXT,
  "PTL_NAME" TEXT,
  "V_NAME" TEXT,
  "B_TYPE" TEXT,
  "BRAND" TEXT,
  "CITY" TEXT,
  "B_F_ID" INTEGER,
  "B_SORT" INTEGER,
  "B_SORT1" INTEGER,
  "B_SORT2" INTEGER,
  "B_SORT3" INTEGER,
  "VERSION" INTEGER,
  "A_USABLE" INTEGER);
CREATE TABLE "T_LINKED_BIS" (
  "CID" INTEGER PRIMARY KEY,
  "CB_ID" INTEGER,
  "CLB_ID" INTEGER,
  "VERSION" INTEGER,
  "A_USABLE" INTEGER);
CREATE TABLE "T_CHILDREN_MENU" (
  "ID" INTEGER PRIMARY KEY,
  "NAME" TEXT,
  "MENU_TITLE" TEXT,
  "MENU_TYPE" INTEGER,
  "MENU_ACTION" TEXT,
  "MENU_ICON" TEXT,
  "MENU_SORT" INTEGER,
  "MENU_VERSION" INTEGER,
  "SYS_CFG" INTEGER,
  "USER_CFG" INTEGER,
  "APK_DOWN_URL" TEXT,
  "APK_PACKAGE" TEXT,
  "APK_STARTACTIVITY" TEXT,
  "APK_VERSION" INTEGER,
  "APK_SIZE" INTEGER,
  "APK_UPDATEINFO" TEXT,
  "VERSION" INTEGER,
  "A_USABLE" INTEGER);
CREATE TABLE "T_MAIN_MENU" (
  "ID" INTEGER PRIMARY KEY,
  "MENU_NAME" TEXT,
  "MENU_SORT" INTEGER,
  "MENU_ACTIVITY" TEXT,
  "MENU_ICON" TEXT,
  "NEED_LOGIN" TEXT,
  "VERSION" INTEGER,
  "A_USABLE" INTEGER);
INSERT INTO T_SYS_CONF VALUES ('1', 1);
INSERT INTO T_BIS_TYPE VALUES (1, '套餐', '语音和上网套餐', 1, '', 1, 0);
INSERT INTO T_BIS_TYPE VALUES (2, '流量', '流量包', 2, '', 1, 0);
INSERT INTO T_BIS_TYPE VALUES (3, '增值业务', '增值和家庭业务', 3, '', 1, 0);
-- T_BIS: B_ID, S_ID, B_NAME, B_IMAGE, B_DES, B_INTRODUCE, B_RATE, B_EFFECT, PTL_NAME, V_NAME, B_TYPE, BRAND, CITY, B_F_ID, B_SORT, B_SORT1, B_SORT2, B_SORT3, VERSION, A_USABLE (0 = usable)
INSERT INTO T_BIS VALUES (1, '4GSL', '4G上网套餐', '', '4G上网套餐', '【资费】按月收取【说明】当月有效', '4G+上网', '4', 'simpleList', '', '1', '', '', 0, 1, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (2, '4GFX', '4G飞享套餐', '', '4G飞享套餐', '【资费】按月收取【说明】次月生效', '飞享+语音+流量', '3', 'simpleList', '', '1', '', '', 0, 2, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (3, 'LLB', '流量加油包', '', '当月流量加油包', '【资费】10元/次【说明】当月有效', '10元+500M', '2', 'simpleOne', '', '2', '', '', 0, 3, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (4, 'SWTC', '上网套餐', '', '手机上网套餐', '【资费】按月收取【说明】次月生效', '上网+流量', '3', 'simpleList', '', '1,2', '', '', 0, 4, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (5, 'ZZMW', '手机报', '', '每日新闻手机报', '【资费】3元/月【说明】立即生效', '3元+每日新闻', '2', 'simpleOne', '', '3', '', '', 0, 5, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (6, 'LLDJB', '流量叠加包', '', '可叠加的流量包', '【资费】20元/月【说明】可选生效方式', '20元+1G', '4', 'simpleMMore', '', '2', '', '', 0, 6, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (7, 'QQW', '亲情网', '', '家庭成员互打优惠', '【资费】5元/月【说明】次月生效', '5元+亲情号码', '3', 'simpleTCF', '省际', '3', '', '', 0, 7, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (8, 'JFSC', '积分商城', '', '积分兑换礼品', 'http://203.0.113.10/clientWap/jifen.html', '积分+兑换', '2', 'simpleLink', '', '3', '', '', 0, 8, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (9, 'TYYW', '停用业务', '', '已停用的业务', '【说明】已停用', '停用', '2', 'simpleOne', '', '3', '', '', 0, 9, 0, 0, 0, 1, 1);
INSERT INTO T_BIS VALUES (11, 'YFF4G18', '4G套餐18元', '', '预付费4G套餐', '【资费】18元/月【说明】含100M', '18元+100M', '4', 'simpleList', '', '1', '', '', 1, 1, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (12, 'HFF4G18', '4G套餐18元', '', '后付费4G套餐', '【资费】18元/月【说明】含100M', '18元+100M', '4', 'simpleList', '', '1', '', '', 1, 2, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (13, 'YFF4G38', '4G套餐38元', '', '预付费4G套餐', '【资费】38元/月【说明】含500M', '38元+500M', '4', 'simpleList', '', '1', '', '', 1, 3, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (14, 'HFF4G38', '4G套餐38元', '', '后付费4G套餐', '【资费】38元/月【说明】含500M', '38元+500M', '4', 'simpleList', '', '1', '', '', 1, 4, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (21, '4GFX58', '飞享套餐58元', '', '飞享套餐58元', '【资费】58元/月【说明】次月生效', '58元+1G', '3', 'simpleList', '', '1', '', '', 2, 1, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (22, '4GFX88', '飞享套餐88元', '', '飞享套餐88元', '【资费】88元/月【说明】次月生效', '88元+2G', '3', 'simpleList', '', '1', '', '', 2, 2, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (41, 'SWTC10', '上网套餐10元', '', '上网套餐10元', '【资费】10元/月【说明】含300M', '10元+300M', '3', 'simpleList', '', '2', '', '', 4, 1, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (42, 'SWTC20', '上网套餐20元', '', '上网套餐20元', '【资费】20元/月【说明】含1G', '20元+1G', '3', 'simpleList', '', '2', '', '', 4, 2, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (71, 'QQWSJ', '亲情网省际版', '', '亲情号码可在省际', '【资费】10元/月【说明】次月生效', '10元+省际', '3', 'simpleTCF', '省际', '3', '', '', 7, 1, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (72, 'QQWCJ', '亲情网城际版', '', '亲情号码在省内城际', '【资费】5元/月【说明】次月生效', '5元+城际', '3', 'simpleTCF', '城际', '3', '', '', 7, 2, 0, 0, 0, 1, 0);
-- Plan change, link sdcmcc://1/G1/T0/B123/B124: DoBusinessActivity keeps a business only under parent 122 (123); of its
-- children, MealChangeActivity lists the children of the family of type simpleGPRS4GTC that a tab names (124, 127): the plans.
INSERT INTO T_BIS VALUES (122, 'TCBG', '套餐变更', '', '套餐变更', '【说明】变更次月生效', '套餐变更', '3', 'simpleList', '', '', '', '', 0, 10, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (123, '4GTC', '4G套餐', '', '4G套餐', '【说明】变更次月生效', '飞享+套餐', '3', 'simpleList', '', '1', '', '', 122, 1, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (124, '4GFXTC', '4G飞享套餐', '', '4G飞享套餐', '【说明】变更次月生效', '飞享+语音+流量', '3', 'simpleGPRS4GTC', '', '1', '', '', 123, 1, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (125, '4GFX128', '飞享套餐128元', '', '飞享套餐128元', '【资费】128元/月【说明】次月生效', '128元+3G', '3', 'simpleList', '', '1', '', '', 124, 1, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (126, '4GFX188', '飞享套餐188元', '', '飞享套餐188元', '【资费】188元/月【说明】次月生效', '188元+6G', '3', 'simpleList', '', '1', '', '', 124, 2, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (127, '4GSLTC', '4G商旅套餐', '', '4G商旅套餐', '【说明】变更次月生效', '商旅+语音+流量', '3', 'simpleGPRS4GTC', '', '1', '', '', 123, 2, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (128, '4GSL158', '商旅套餐158元', '', '商旅套餐158元', '【资费】158元/月【说明】次月生效', '158元+4G', '3', 'simpleList', '', '1', '', '', 127, 1, 0, 0, 0, 1, 0);
INSERT INTO T_BIS VALUES (129, '4GSL238', '商旅套餐238元', '', '商旅套餐238元', '【资费】238元/月【说明】次月生效', '238元+8G', '3', 'simpleList', '', '1', '', '', 127, 2, 0, 0, 0, 1, 0);
INSERT INTO T_LINKED_BIS VALUES (1, 3, 6, 1, 0);
INSERT INTO T_LINKED_BIS VALUES (2, 6, 3, 1, 0);
-- T_CHILDREN_MENU: ID, NAME, MENU_TITLE, MENU_TYPE (0 page, 1 web), MENU_ACTION, MENU_ICON, MENU_SORT, MENU_VERSION, SYS_CFG, USER_CFG (1 = login), APK_*, VERSION, A_USABLE
INSERT INTO T_CHILDREN_MENU VALUES (1, '业务办理', '业务办理', 0, 'com.lanvovia.sd.mobileclient.ui.activity.business.DoBusinessActivity', 'grid_business', 1, 0, 0, 0, NULL, NULL, NULL, 0, 0, NULL, 1, 0);
INSERT INTO T_CHILDREN_MENU VALUES (2, '查询专区', '查询专区', 0, 'com.lanvovia.sd.mobileclient.ui.activity.BillDetailActivity', 'grid_query', 2, 0, 0, 1, NULL, NULL, NULL, 0, 0, NULL, 1, 0);
INSERT INTO T_CHILDREN_MENU VALUES (3, '充值缴费', '充值缴费', 0, 'com.lanvovia.sd.mobileclient.ui.activity.ChargeActivity', 'grid_charge', 3, 0, 0, 0, NULL, NULL, NULL, 0, 0, NULL, 1, 0);
INSERT INTO T_CHILDREN_MENU VALUES (4, '流量管家', '流量管家', 0, 'com.lanvovia.sd.mobileclient.ui.activity.HousekeeperActivity', 'grid_flow', 4, 0, 0, 1, NULL, NULL, NULL, 0, 0, NULL, 1, 0);
INSERT INTO T_CHILDREN_MENU VALUES (5, '我的移动', '我的移动', 0, 'com.lanvovia.sd.mobileclient.ui.activity.HasBusinessActivity', 'grid_my', 5, 0, 0, 1, NULL, NULL, NULL, 0, 0, NULL, 1, 0);
INSERT INTO T_CHILDREN_MENU VALUES (6, '积分商城', '积分商城', 1, 'http://203.0.113.10/clientWap/jifen.html', 'grid_points', 6, 0, 0, 1, NULL, NULL, NULL, 0, 0, NULL, 1, 0);
INSERT INTO T_CHILDREN_MENU VALUES (7, '我的积分', '我的积分', 0, 'com.lanvovia.sd.mobileclient.ui.activity.ScoreMActivity', 'grid_points', 7, 0, 0, 1, '', '', '', 0, 0, '', 1, 0);
INSERT INTO T_CHILDREN_MENU VALUES (8, 'PUK码', 'PUK码', 0, 'com.lanvovia.sd.mobileclient.ui.activity.PUKActivity', 'grid_query', 8, 0, 0, 1, '', '', '', 0, 0, '', 1, 0);
INSERT INTO T_CHILDREN_MENU VALUES (9, '号码归属地', '号码归属地', 0, 'com.lanvovia.sd.mobileclient.ui.activity.PhoneNumQueryActivity', 'grid_query', 9, 0, 0, 0, '', '', '', 0, 0, '', 1, 0);
INSERT INTO T_CHILDREN_MENU VALUES (10, '分摊预存', '分摊预存', 0, 'com.lanvovia.sd.mobileclient.ui.activity.PartStallActivity', 'grid_charge', 10, 0, 0, 1, '', '', '', 0, 0, '', 1, 0);
INSERT INTO T_CHILDREN_MENU VALUES (11, '专项月租', '专项月租', 0, 'com.lanvovia.sd.mobileclient.ui.activity.SpeMonRentActivity', 'grid_charge', 11, 0, 0, 1, '', '', '', 0, 0, '', 1, 0);
INSERT INTO T_CHILDREN_MENU VALUES (12, '专款预存', '专款预存', 0, 'com.lanvovia.sd.mobileclient.ui.activity.SpecialFundActivity', 'grid_charge', 12, 0, 0, 1, '', '', '', 0, 0, '', 1, 0);
-- T_MAIN_MENU: ID (1..5 = TAB_MAIN, TAB_SERVICE, TAB_SEARCH, TAB_DISCOVER, TAB_MY), MENU_NAME, MENU_SORT, MENU_ACTIVITY, MENU_ICON (drawable name), NEED_LOGIN, VERSION, A_USABLE
INSERT INTO T_MAIN_MENU VALUES (1, '首页', 1, NULL, 'tab_home', '0', 1, 0);
INSERT INTO T_MAIN_MENU VALUES (2, '查询', 2, NULL, 'tab_service', '0', 1, 0);
INSERT INTO T_MAIN_MENU VALUES (3, '办理', 3, NULL, 'tab_business', '0', 1, 0);
INSERT INTO T_MAIN_MENU VALUES (4, '发现', 4, NULL, 'tab_discover', '0', 1, 0);
INSERT INTO T_MAIN_MENU VALUES (5, '我的', 5, NULL, 'tab_my', '1', 1, 0);
