/*
 * Public static String constants used as analytics event ids; MyLogo passes umFLogo to
 * EventReporter.reportEventOnce, which also uses the id as the key of its stored flag.
 */
package com.jallatro.car3d4;

public final class EventIds {
	 /**
	  * Each value is the exact name sent to the analytics agents; the fields are not final, so any
	  * code can reassign one at runtime.
	  */
	 public static String clickPayCarOk = "click_pay_car_ok";
	 public static String clickPayCarNoMoney = "click_pay_car_nomoney";
	 public static String clickPay = "click_pay";
	 public static String clickCar = "click_car";
	 public static String buyCar = "buy_car";
	 public static String buyCarOk = "buy_car_ok";
	 public static String useSd = "use_sd";
	 public static String useCar = "use_car";
	 public static String clickItem = "click_item";
	 public static String clickItemPay = "click_item_pay";
	 public static String clickInterface = "click_interface";
	 /**
	  * index0 to index8 hold the decimal strings "0" to "8", matching their suffixes.
	  */
	 public static String index0 = "0";
	 public static String index1 = "1";
	 public static String index2 = "2";
	 public static String index3 = "3";
	 public static String index4 = "4";
	 public static String index5 = "5";
	 public static String index6 = "6";
	 public static String index7 = "7";
	 public static String index8 = "8";
	 
	 /**
	  * Ids with um_f_ and um_l_ prefixes; sgate, sitem, game and gameover appear under both
	  * prefixes.
	  */
	 public static String umFLogo="um_f_logo";
	 public static String umFIndex="um_f_index";
	 public static String umFScar="um_f_scar";
	 public static String umFSgate="um_f_sgate";
	 public static String umFSitem="um_f_sitem";
	 public static String umFGame="um_f_game";
	 public static String umFGameover="um_f_gameover";
	 public static String umFChoujiang="um_f_choujiang";
	 public static String umLSgate="um_l_sgate";
	 public static String umLSitem="um_l_sitem";
	 public static String umLGame="um_l_game";
	 public static String umLGameover="um_l_gameover";

	 public static String USE_ITEM = "use_item";
	 public static String buttonClick = "button_click";
	 public static String loginButton = "login_button";
	 public static String shopButton = "shop_button";
	 public static String startButton = "start_button";
}
