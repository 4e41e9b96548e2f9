/*
 * Holds a fixed table of countries, each pairing a two-letter code with a display name, a dialling
 * prefix, a currency code and name, and a drawable resource for its flag. Callers read the public
 * properties of a constant and resolve a code string to a constant through the companion lookup.
 * The lookup falls back to the WORLD constant for a null or unknown code, so it always returns a
 * usable entry and never throws. WORLD is the last constant. Its code and dialling prefix differ
 * in form from the other entries.
 */
package games.kapow.utils

import games.kapow.R

/**
 * Each constant passes six constructor arguments in the same positional order. Only isoAlpha2Code,
 * countryName, callingCode and flagRes become public properties. The two currency arguments are
 * plain parameters and are copied into private properties further down. Because enum constants are
 * built once when the class loads, these values are fixed for the life of the process.
 */
enum class Country(
		val isoAlpha2Code: String,
		val countryName: String,
		val callingCode: String,
		currencyCode: String,
		currencyName: String,
		val flagRes: Int) {
	/**
	 * For every constant in the list except WORLD, the constant's name equals its isoAlpha2Code
	 * argument. This matters because getCountryByCode matches on the constant name, not on the
	 * stored code. Renaming a constant, or giving a new one a name that differs from its code,
	 * would change what the lookup finds.
	 */
	AC("AC", "Ascension Island", "+247", "SHP", "Saint Helena pound", R.drawable.world_flag),
	AD("AD", "Andorra", "+376", "EUR", "Euro", R.drawable.ad_flag),
	AE("AE", "United Arab Emirates", "+971", "AED", "UAE Dirham", R.drawable.ae_flag),
	AF("AF", "Afghanistan", "+93", "AFN", "Afghani", R.drawable.af_flag),
	AG("AG", "Antigua and Barbuda", "+1268", "XCD", "East Caribbean Dollar", R.drawable.ag_flag),
	AI("AI", "Anguilla", "+1264", "XCD", "East Caribbean Dollar", R.drawable.ai_flag),
	AL("AL", "Albania", "+355", "ALL", "Lek", R.drawable.al_flag),
	AM("AM", "Armenia", "+374", "AMD", "Armenian Dram", R.drawable.am_flag),
	/**
	 * AN, BQ and CW all carry "+599" as their calling code. A search by prefix would return
	 * whichever of them is checked first in declaration order.
	 */
	AN("AN", "Netherlands Antilles", "+599", "ANG", "Netherlands Antillean Guilder", R.drawable.world_flag),
	AO("AO", "Angola", "+244", "AOA", "Kwanza", R.drawable.ao_flag),
	AQ("AQ", "Antarctica", "+672", "USD", "US Dollar", R.drawable.world_flag),
	AR("AR", "Argentina", "+54", "ARS", "Argentine Peso", R.drawable.ar_flag),
	AS("AS", "American Samoa", "+1684", "USD", "US Dollar", R.drawable.as_flag),
	AT("AT", "Austria", "+43", "EUR", "Euro", R.drawable.at_flag),
	AU("AU", "Australia", "+61", "AUD", "Australian Dollar", R.drawable.au_flag),
	AW("AW", "Aruba", "+297", "AWG", "Aruban Florin", R.drawable.aw_flag),
	AX("AX", "Åland Islands", "+358", "EUR", "Euro", R.drawable.ax_flag),
	AZ("AZ", "Azerbaijan", "+994", "AZN", "Azerbaijanian Manat", R.drawable.az_flag),
	BA("BA", "Bosnia and Herzegovina", "+387", "BAM", "Convertible Marks", R.drawable.ba_flag),
	BB("BB", "Barbados", "+1246", "BBD", "Barbados Dollar", R.drawable.bb_flag),
	BD("BD", "Bangladesh", "+880", "BDT", "Taka", R.drawable.bd_flag),
	BE("BE", "Belgium", "+32", "EUR", "Euro", R.drawable.be_flag),
	BF("BF", "Burkina Faso", "+226", "XOF", "CFA Franc BCEAO †", R.drawable.bf_flag),
	BG("BG", "Bulgaria", "+359", "BGN", "Bulgarian Lev", R.drawable.bg_flag),
	BH("BH", "Bahrain", "+973", "BHD", "Bahraini Dinar", R.drawable.bh_flag),
	BI("BI", "Burundi", "+257", "BIF", "Burundi Franc", R.drawable.bi_flag),
	BJ("BJ", "Benin", "+229", "XOF", "CFA Franc BCEAO †", R.drawable.bj_flag),
	BL("BL", "Saint Barthélemy", "+590", "EUR", "Euro", R.drawable.bl_flag),
	BM("BM", "Bermuda", "+1441", "BMD", "Bermudian Dollar", R.drawable.bm_flag),
	BN("BN", "Brunei Darussalam", "+673", "BND", "Brunei Dollar", R.drawable.bn_flag),
	BO("BO", "Bolivia, Plurinational State of", "+591", "BOB", "Boliviano", R.drawable.bo_flag),
	BQ("BQ", "Bonaire, Sint Eustatius and Saba", "+599", "USD", "US Dollar", R.drawable.bq_flag),
	BR("BR", "Brazil", "+55", "BRL", "Brazilian Real", R.drawable.br_flag),
	BS("BS", "Bahamas", "+1242", "BSD", "Bahamian Dollar", R.drawable.bs_flag),
	BT("BT", "Bhutan", "+975", "BTN", "Ngultrum", R.drawable.bt_flag),
	BW("BW", "Botswana", "+267", "BWP", "Pula", R.drawable.bw_flag),
	BY("BY", "Belarus", "+375", "BYR", "Belarusian Ruble", R.drawable.by_flag),
	BZ("BZ", "Belize", "+501", "BZD", "Belize Dollar", R.drawable.bz_flag),
	/**
	 * CA and US share "+1" with the country name distinguishing them. The Caribbean and Pacific
	 * entries in that numbering plan instead carry four-digit prefixes such as "+1268" or "+1684".
	 * Longer and shorter prefixes therefore coexist in this field.
	 */
	CA("CA", "Canada", "+1", "CAD", "Canadian Dollar", R.drawable.ca_flag),
	CC("CC", "Cocos (Keeling) Islands", "+61", "AUD", "Australian Dollar", R.drawable.cc_flag),
	CD("CD", "Democratic Republic of the Congo", "+243", "CDF", "Congolese franc", R.drawable.cd_flag),
	CF("CF", "Central African Republic", "+236", "XAF", "CFA Franc BEAC ‡", R.drawable.cf_flag),
	CG("CG", "Congo", "+242", "XAF", "CFA Franc BEAC ‡", R.drawable.world_flag),
	CH("CH", "Switzerland", "+41", "CHF", "Swiss Franc", R.drawable.ch_flag),
	CI("CI", "Côte d'Ivoire", "+225", "XOF", "West African CFA franc", R.drawable.ci_flag),
	CK("CK", "Cook Islands", "+682", "NZD", "New Zealand Dollar", R.drawable.ck_flag),
	CL("CL", "Chile", "+56", "CLP", "Chilean Peso", R.drawable.cl_flag),
	CM("CM", "Cameroon", "+237", "XAF", "CFA Franc BEAC ‡", R.drawable.cm_flag),
	CN("CN", "China", "+86", "CNY", "Yuan Renminbi", R.drawable.cn_flag),
	CO("CO", "Colombia", "+57", "COP", "Colombian Peso", R.drawable.co_flag),
	CR("CR", "Costa Rica", "+506", "CRC", "Costa Rican Colon", R.drawable.cr_flag),
	CU("CU", "Cuba", "+53", "CUP", "Cuban Peso", R.drawable.cu_flag),
	CV("CV", "Cape Verde", "+238", "CVE", "Cape Verde Escudo", R.drawable.cv_flag),
	CW("CW", "Curaçao", "+599", "ANG", "Netherlands Antillean Guilder", R.drawable.cw_flag),
	CX("CX", "Christmas Island", "+61", "AUD", "Australian Dollar", R.drawable.cx_flag),
	CY("CY", "Cyprus", "+357", "CYP", "Cyprus Pound", R.drawable.cy_flag),
	CZ("CZ", "Czech Republic", "+420", "CZK", "Czech Koruna", R.drawable.cz_flag),
	DE("DE", "Germany", "+49", "EUR", "Euro", R.drawable.de_flag),
	DJ("DJ", "Djibouti", "+253", "DJF", "Djibouti Franc", R.drawable.dj_flag),
	DK("DK", "Denmark", "+45", "DKK", "Danish Krone", R.drawable.dk_flag),
	DM("DM", "Dominica", "+1767", "XCD", "East Caribbean Dollar", R.drawable.dm_flag),
	DO("DO", "Dominican Republic", "+1", "DOP", "Dominican Peso", R.drawable.do_flag),
	DZ("DZ", "Algeria", "+213", "DZD", "Algerian Dinar", R.drawable.dz_flag),
	EC("EC", "Ecuador", "+593", "USD", "US Dollar", R.drawable.ec_flag),
	EE("EE", "Estonia", "+372", "EUR", "Euro", R.drawable.ee_flag),
	EG("EG", "Egypt", "+20", "EGP", "Egyptian Pound", R.drawable.eg_flag),
	EH("EH", "Western Sahara", "+212", "MAD", "Moroccan dirham", R.drawable.world_flag),
	ER("ER", "Eritrea", "+291", "ERN", "Nakfa", R.drawable.er_flag),
	ES("ES", "Spain", "+34", "EUR", "Euro", R.drawable.es_flag),
	ET("ET", "Ethiopia", "+251", "ETB", "Ethiopian Birr", R.drawable.et_flag),
	FI("FI", "Finland", "+358", "EUR", "Euro", R.drawable.fi_flag),
	FJ("FJ", "Fiji", "+679", "FJD", "Fiji Dollar", R.drawable.fj_flag),
	FK("FK", "Falkland Islands (Malvinas)", "+500", "FKP", "Falkland Islands Pound", R.drawable.fk_flag),
	FM("FM", "Micronesia, Federated States of", "+691", "USD", "US Dollar", R.drawable.fm_flag),
	FO("FO", "Faroe Islands", "+298", "DKK", "Danish Krone", R.drawable.world_flag),
	FR("FR", "France", "+33", "EUR", "Euro", R.drawable.fr_flag),
	GA("GA", "Gabon", "+241", "XAF", "CFA Franc BEAC ‡", R.drawable.ga_flag),
	/**
	 * GB and UK are separate constants with identical name, calling code, currency and flag.
	 * Looking up either "GB" or "UK" succeeds and yields a different constant. Comparing two
	 * results by identity would treat them as different even though every public property is
	 * equal.
	 */
	GB("GB", "United Kingdom", "+44", "GBP", "Pound Sterling", R.drawable.gb_flag),
	GD("GD", "Grenada", "+1473", "XCD", "East Caribbean Dollar", R.drawable.gd_flag),
	GE("GE", "Georgia", "+995", "GEL", "Lari", R.drawable.ge_flag),
	GF("GF", "French Guiana", "+594", "EUR", "Euro", R.drawable.world_flag),
	GG("GG", "Guernsey", "+44", "GBP", "Pound Sterling", R.drawable.gg_flag),
	GH("GH", "Ghana", "+233", "GHS", "Ghana Cedi", R.drawable.gh_flag),
	GI("GI", "Gibraltar", "+350", "GIP", "Gibraltar Pound", R.drawable.gi_flag),
	GL("GL", "Greenland", "+299", "DKK", "Danish Krone", R.drawable.gl_flag),
	GM("GM", "Gambia", "+220", "GMD", "Dalasi", R.drawable.gm_flag),
	GN("GN", "Guinea", "+224", "GNF", "Guinea Franc", R.drawable.gn_flag),
	GP("GP", "Guadeloupe", "+590", "EUR", "Euro", R.drawable.world_flag),
	GQ("GQ", "Equatorial Guinea", "+240", "XAF", "CFA Franc BEAC ‡", R.drawable.gq_flag),
	GR("GR", "Greece", "+30", "EUR", "Euro", R.drawable.gr_flag),
	GS("GS", "South Georgia and the South Sandwich Islands", "+500", "GBP", "Pound Sterling", R.drawable.world_flag),
	GT("GT", "Guatemala", "+502", "GTQ", "Quetzal", R.drawable.gt_flag),
	GU("GU", "Guam", "+1671", "USD", "US Dollar", R.drawable.gu_flag),
	GW("GW", "Guinea-Bissau", "+245", "GWP", "Guinea-Bissau Peso", R.drawable.gw_flag),
	GY("GY", "Guyana", "+592", "GYD", "Guyana Dollar", R.drawable.world_flag),
	HK("HK", "Hong Kong", "+852", "HKD", "Hong Kong Dollar", R.drawable.hk_flag),
	HN("HN", "Honduras", "+504", "HNL", "Lempira", R.drawable.hn_flag),
	HR("HR", "Croatia", "+385", "HRK", "Croatian Kuna", R.drawable.hr_flag),
	HT("HT", "Haiti", "+509", "HTG", "Gourde", R.drawable.ht_flag),
	HU("HU", "Hungary", "+36", "HUF", "Forint", R.drawable.hu_flag),
	ID("ID", "Indonesia", "+62", "IDR", "Rupiah", R.drawable.id_flag),
	IE("IE", "Ireland", "+353", "EUR", "Euro", R.drawable.ie_flag),
	IL("IL", "Israel", "+972", "ILS", "New Israeli Sheqel", R.drawable.il_flag),
	IM("IM", "Isle of Man", "+44", "GBP", "Pound Sterling", R.drawable.im_flag),
	IN("IN", "India", "+91", "INR", "Indian Rupee", R.drawable.in_flag),
	IO("IO", "British Indian Ocean Territory", "+246", "USD", "US Dollar", R.drawable.io_flag),
	IQ("IQ", "Iraq", "+964", "IQD", "Iraqi Dinar", R.drawable.iq_flag),
	IR("IR", "Iran, Islamic Republic of", "+98", "IRR", "Iranian Rial", R.drawable.ir_flag),
	IS("IS", "Iceland", "+354", "ISK", "Iceland Krona", R.drawable.is_flag),
	IT("IT", "Italy", "+39", "EUR", "Euro", R.drawable.it_flag),
	JE("JE", "Jersey", "+44", "GBP", "Pound Sterling", R.drawable.je_flag),
	JM("JM", "Jamaica", "+1876", "JMD", "Jamaican Dollar", R.drawable.jm_flag),
	JO("JO", "Jordan", "+962", "JOD", "Jordanian Dinar", R.drawable.jo_flag),
	JP("JP", "Japan", "+81", "JPY", "Yen", R.drawable.jp_flag),
	KE("KE", "Kenya", "+254", "KES", "Kenyan Shilling", R.drawable.ke_flag),
	KG("KG", "Kyrgyzstan", "+996", "KGS", "Som", R.drawable.kg_flag),
	KH("KH", "Cambodia", "+855", "KHR", "Riel", R.drawable.kh_flag),
	KI("KI", "Kiribati", "+686", "AUD", "Australian Dollar", R.drawable.ki_flag),
	KM("KM", "Comoros", "+269", "KMF", "Comoro Franc", R.drawable.km_flag),
	KN("KN", "Saint Kitts and Nevis", "+1869", "XCD", "East Caribbean Dollar", R.drawable.kn_flag),
	KP("KP", "Korea, Democratic People's Republic of", "+850", "KPW", "North Korean Won", R.drawable.kp_flag),
	KR("KR", "Korea, Republic of", "+82", "KRW", "Won", R.drawable.kr_flag),
	KW("KW", "Kuwait", "+965", "KWD", "Kuwaiti Dinar", R.drawable.kw_flag),
	KY("KY", "Cayman Islands", "+1345", "KYD", "Cayman Islands Dollar", R.drawable.ky_flag),
	/**
	 * KZ and RU both use "+7". Only the constant itself or its isoAlpha2Code tells them apart.
	 */
	KZ("KZ", "Kazakhstan", "+7", "KZT", "Tenge", R.drawable.kz_flag),
	LA("LA", "Lao People's Democratic Republic", "+856", "LAK", "Kip", R.drawable.la_flag),
	LB("LB", "Lebanon", "+961", "LBP", "Lebanese Pound", R.drawable.lb_flag),
	LC("LC", "Saint Lucia", "+1758", "XCD", "East Caribbean Dollar", R.drawable.lc_flag),
	LI("LI", "Liechtenstein", "+423", "CHF", "Swiss Franc", R.drawable.li_flag),
	LK("LK", "Sri Lanka", "+94", "LKR", "Sri Lanka Rupee", R.drawable.lk_flag),
	LR("LR", "Liberia", "+231", "LRD", "Liberian Dollar", R.drawable.lr_flag),
	LS("LS", "Lesotho", "+266", "LSL", "Loti", R.drawable.ls_flag),
	LT("LT", "Lithuania", "+370", "LTL", "Lithuanian Litas", R.drawable.lt_flag),
	LU("LU", "Luxembourg", "+352", "EUR", "Euro", R.drawable.lu_flag),
	LV("LV", "Latvia", "+371", "LVL", "Latvian Lats", R.drawable.lv_flag),
	LY("LY", "Libya", "+218", "LYD", "Libyan Dinar", R.drawable.ly_flag),
	/**
	 * EH and MA share "+212" and the currency code MAD. EH uses the generic world flag while MA
	 * has its own drawable.
	 */
	MA("MA", "Morocco", "+212", "MAD", "Moroccan Dirham", R.drawable.ma_flag),
	MC("MC", "Monaco", "+377", "EUR", "Euro", R.drawable.mc_flag),
	MD("MD", "Moldova, Republic of", "+373", "MDL", "Moldovan Leu", R.drawable.md_flag),
	ME("ME", "Montenegro", "+382", "EUR", "Euro", R.drawable.me_flag),
	MG("MG", "Madagascar", "+261", "MGA", "Malagasy Ariary", R.drawable.mg_flag),
	MH("MH", "Marshall Islands", "+692", "USD", "US Dollar", R.drawable.mh_flag),
	MK("MK", "Macedonia, the former Yugoslav Republic of", "+389", "MKD", "Denar", R.drawable.mk_flag),
	ML("ML", "Mali", "+223", "XOF", "CFA Franc BCEAO †", R.drawable.ml_flag),
	MM("MM", "Myanmar", "+95", "MMK", "Kyat", R.drawable.mm_flag),
	MN("MN", "Mongolia", "+976", "MNT", "Tugrik", R.drawable.mn_flag),
	MO("MO", "Macao", "+853", "MOP", "Pataca", R.drawable.mo_flag),
	MP("MP", "Northern Mariana Islands", "+1670", "USD", "US Dollar", R.drawable.mp_flag),
	MQ("MQ", "Martinique", "+596", "EUR", "Euro", R.drawable.mq_flag),
	MR("MR", "Mauritania", "+222", "MRO", "Ouguiya", R.drawable.mr_flag),
	MS("MS", "Montserrat", "+1664", "XCD", "East Caribbean Dollar", R.drawable.ms_flag),
	MT("MT", "Malta", "+356", "EUR", "Euro", R.drawable.mt_flag),
	MU("MU", "Mauritius", "+230", "MUR", "Mauritius Rupee", R.drawable.mu_flag),
	MV("MV", "Maldives", "+960", "MVR", "Rufiyaa", R.drawable.mv_flag),
	MW("MW", "Malawi", "+265", "MWK", "Kwacha", R.drawable.mw_flag),
	MX("MX", "Mexico", "+52", "MXN", "Mexican Peso", R.drawable.mx_flag),
	MY("MY", "Malaysia", "+60", "MYR", "Malaysian Ringgit", R.drawable.my_flag),
	MZ("MZ", "Mozambique", "+258", "MZN", "Mozambique Metical", R.drawable.mz_flag),
	NA("NA", "Namibia", "+264", "NAD", "Namibia Dollar", R.drawable.na_flag),
	NC("NC", "New Caledonia", "+687", "XPF", "CFP Franc", R.drawable.world_flag),
	NE("NE", "Niger", "+227", "XOF", "CFA Franc BCEAO †", R.drawable.ne_flag),
	NF("NF", "Norfolk Island", "+672", "AUD", "Australian Dollar", R.drawable.nf_flag),
	NG("NG", "Nigeria", "+234", "NGN", "Naira", R.drawable.ng_flag),
	NI("NI", "Nicaragua", "+505", "NIO", "Cordoba Oro", R.drawable.ni_flag),
	NL("NL", "Netherlands", "+31", "EUR", "Euro", R.drawable.nl_flag),
	NO("NO", "Norway", "+47", "NOK", "Norwegian Krone", R.drawable.no_flag),
	NP("NP", "Nepal", "+977", "NPR", "Nepalese Rupee", R.drawable.np_flag),
	NR("NR", "Nauru", "+674", "AUD", "Australian Dollar", R.drawable.nr_flag),
	NU("NU", "Niue", "+683", "NZD", "New Zealand Dollar", R.drawable.nu_flag),
	NZ("NZ", "New Zealand", "+64", "NZD", "New Zealand Dollar", R.drawable.nz_flag),
	OM("OM", "Oman", "+968", "OMR", "Omani Rial", R.drawable.om_flag),
	PA("PA", "Panama", "+507", "PAB", "Balboa", R.drawable.pa_flag),
	PE("PE", "Peru", "+51", "PEN", "Nuevo Sol", R.drawable.pe_flag),
	PF("PF", "French Polynesia", "+689", "XPF", "CFP Franc", R.drawable.pf_flag),
	PG("PG", "Papua New Guinea", "+675", "PGK", "Kina", R.drawable.pg_flag),
	PH("PH", "Philippines", "+63", "PHP", "Philippine Peso", R.drawable.ph_flag),
	PK("PK", "Pakistan", "+92", "PKR", "Pakistan Rupee", R.drawable.pk_flag),
	PL("PL", "Poland", "+48", "PLN", "Zloty", R.drawable.pl_flag),
	PM("PM", "Saint Pierre and Miquelon", "+508", "EUR", "Euro", R.drawable.world_flag),
	PN("PN", "Pitcairn", "+64", "NZD", "New Zealand Dollar", R.drawable.pn_flag),
	PR("PR", "Puerto Rico", "+1", "USD", "US Dollar", R.drawable.pr_flag),
	PS("PS", "Palestine, State of", "+970", "USD", "US Dollar", R.drawable.ps_flag),
	PT("PT", "Portugal", "+351", "EUR", "Euro", R.drawable.pt_flag),
	PW("PW", "Palau", "+680", "USD", "US Dollar", R.drawable.pw_flag),
	PY("PY", "Paraguay", "+595", "PYG", "Guarani", R.drawable.py_flag),
	QA("QA", "Qatar", "+974", "QAR", "Qatari Rial", R.drawable.qa_flag),
	RE("RE", "Réunion", "+262", "EUR", "Euro", R.drawable.world_flag),
	RO("RO", "Romania", "+40", "RON", "New Romanian Leu", R.drawable.ro_flag),
	RS("RS", "Serbia", "+381", "RSD", "Serbian Dinar", R.drawable.rs_flag),
	RU("RU", "Russian Federation", "+7", "RUB", "Russian Ruble", R.drawable.ru_flag),
	RW("RW", "Rwanda", "+250", "RWF", "Rwanda Franc", R.drawable.rw_flag),
	SA("SA", "Saudi Arabia", "+966", "SAR", "Saudi Riyal", R.drawable.sa_flag),
	SB("SB", "Solomon Islands", "+677", "SBD", "Solomon Islands Dollar", R.drawable.sb_flag),
	SC("SC", "Seychelles", "+248", "SCR", "Seychelles Rupee", R.drawable.sc_flag),
	SD("SD", "Sudan", "+249", "SDG", "Sudanese Pound", R.drawable.sd_flag),
	SE("SE", "Sweden", "+46", "SEK", "Swedish Krona", R.drawable.se_flag),
	SG("SG", "Singapore", "+65", "SGD", "Singapore Dollar", R.drawable.sg_flag),
	SH("SH", "Saint Helena, Ascension and Tristan Da Cunha", "+290", "SHP", "Saint Helena Pound", R.drawable.world_flag),
	SI("SI", "Slovenia", "+386", "EUR", "Euro", R.drawable.si_flag),
	SK("SK", "Slovakia", "+421", "EUR", "Euro", R.drawable.sk_flag),
	SL("SL", "Sierra Leone", "+232", "SLL", "Leone", R.drawable.sl_flag),
	SM("SM", "San Marino", "+378", "EUR", "Euro", R.drawable.sm_flag),
	SN("SN", "Senegal", "+221", "XOF", "CFA Franc BCEAO †", R.drawable.sn_flag),
	SO("SO", "Somalia", "+252", "SOS", "Somali Shilling", R.drawable.so_flag),
	SR("SR", "Suriname", "+597", "SRD", "Surinam Dollar", R.drawable.sr_flag),
	SS("SS", "South Sudan", "+211", "SSP", "South Sudanese Pound", R.drawable.ss_flag),
	ST("ST", "Sao Tome and Principe", "+239", "STD", "Dobra", R.drawable.st_flag),
	SV("SV", "El Salvador", "+503", "SVC", "El Salvador Colon", R.drawable.sv_flag),
	SX("SX", "Sint Maarten (Dutch part)", "+1721", "ANG", "Netherlands Antillean Guilder", R.drawable.sx_flag),
	SY("SY", "Syrian Arab Republic", "+963", "SYP", "Syrian Pound", R.drawable.sy_flag),
	SZ("SZ", "Swaziland", "+268", "SZL", "Lilangeni", R.drawable.sz_flag),
	TA("TA", "Tristan da Cunha", "+290", "GBP", "Pound Sterling", R.drawable.world_flag),
	TC("TC", "Turks and Caicos Islands", "+1649", "USD", "US Dollar", R.drawable.tc_flag),
	TD("TD", "Chad", "+235", "XAF", "CFA Franc BEAC ‡", R.drawable.td_flag),
	TG("TG", "Togo", "+228", "XOF", "CFA Franc BCEAO †", R.drawable.tg_flag),
	TH("TH", "Thailand", "+66", "THB", "Baht", R.drawable.th_flag),
	TJ("TJ", "Tajikistan", "+992", "TJS", "Somoni", R.drawable.tj_flag),
	TK("TK", "Tokelau", "+690", "NZD", "New Zealand Dollar", R.drawable.tk_flag),
	TL("TL", "Timor-Leste", "+670", "USD", "US Dollar", R.drawable.tl_flag),
	TM("TM", "Turkmenistan", "+993", "TMM", "Turkmenistan New Manat", R.drawable.tm_flag),
	TN("TN", "Tunisia", "+216", "TND", "Tunisian Dinar", R.drawable.tn_flag),
	TO("TO", "Tonga", "+676", "TOP", "Pa'anga", R.drawable.to_flag),
	TR("TR", "Turkey", "+90", "TRY", "New Turkish Lira", R.drawable.tr_flag),
	TT("TT", "Trinidad and Tobago", "+1868", "TTD", "Trinidad and Tobago Dollar", R.drawable.tt_flag),
	TV("TV", "Tuvalu", "+688", "AUD", "Australian Dollar", R.drawable.tv_flag),
	TW("TW", "Taiwan", "+886", "TWD", "New Taiwan Dollar", R.drawable.tw_flag),
	TZ("TZ", "Tanzania, United Republic of", "+255", "TZS", "Tanzanian Shilling", R.drawable.tz_flag),
	UA("UA", "Ukraine", "+380", "UAH", "Hryvnia", R.drawable.ua_flag),
	UG("UG", "Uganda", "+256", "UGX", "Uganda Shilling", R.drawable.ug_flag),
	/**
	 * Shares R.drawable.gb_flag with GB rather than having a separate drawable, so both show the
	 * same image.
	 */
	UK("UK", "United Kingdom", "+44", "GBP", "Pound Sterling", R.drawable.gb_flag),
	US("US", "United States", "+1", "USD", "US Dollar", R.drawable.us_flag),
	UY("UY", "Uruguay", "+598", "UYU", "Peso Uruguayo", R.drawable.uy_flag),
	UZ("UZ", "Uzbekistan", "+998", "UZS", "Uzbekistan Sum", R.drawable.uz_flag),
	VA("VA", "Holy See (Vatican City State)", "+379", "EUR", "Euro", R.drawable.va_flag),
	VC("VC", "Saint Vincent and The Grenadines", "+1784", "XCD", "East Caribbean Dollar", R.drawable.vc_flag),
	VE("VE", "Venezuela, Bolivarian Republic of", "+58", "VEF", "Bolivar", R.drawable.ve_flag),
	VG("VG", "Virgin Islands, British", "+1284", "USD", "US Dollar", R.drawable.vg_flag),
	VI("VI", "Virgin Islands, U.S.", "+1340", "USD", "US Dollar", R.drawable.vi_flag),
	VN("VN", "Viet Nam", "+84", "VND", "Dong", R.drawable.vn_flag),
	VU("VU", "Vanuatu", "+678", "VUV", "Vatu", R.drawable.vu_flag),
	WF("WF", "Wallis and Futuna", "+681", "XPF", "CFP Franc", R.drawable.world_flag),
	WS("WS", "Samoa", "+685", "WST", "Tala", R.drawable.ws_flag),
	YE("YE", "Yemen", "+967", "YER", "Yemeni Rial", R.drawable.ye_flag),
	YT("YT", "Mayotte", "+262", "EUR", "Euro", R.drawable.world_flag),
	ZA("ZA", "South Africa", "+27", "ZAR", "Rand", R.drawable.za_flag),
	ZM("ZM", "Zambia", "+260", "ZMK", "Kwacha", R.drawable.zm_flag),
	ZW("ZW", "Zimbabwe", "+263", "ZWD", "Zimbabwe Dollar", R.drawable.zw_flag),
	/**
	 * Serves as the fallback result of getCountryByCode. Its constant name "WORLD" differs from
	 * its isoAlpha2Code "ZZ". So getCountryByCode("WORLD") finds it by name, while
	 * getCountryByCode("ZZ") fails the name match and reaches it only through the fallback. Its
	 * calling code is "+0". It sits last, so its ordinal equals values().size - 1. Inserting
	 * constants anywhere in the list shifts the ordinals of those after it.
	 */
	WORLD("ZZ", "World", "+0", "USD", "US Dollar", R.drawable.world_flag);

	/**
	 * Initialised from the constructor parameter of the same name. It is private, so callers
	 * outside the enum cannot read it. Any currency display has to go through a member added
	 * inside this class.
	 */
	private val currencyCode = currencyCode
	/**
	 * Same pattern as currencyCode. The text comes straight from the constant's argument,
	 * including the trailing marker symbols on the CFA franc entries, and is kept exactly as
	 * written.
	 */
	private val currencyName = currencyName

	/**
	 * Groups the lookup so it is called on the type as Country.getCountryByCode(...) instead of on
	 * a particular constant.
	 */
	companion object {
		/**
		 * Makes the Kotlin compiler emit a static method on the Country class itself. Java callers
		 * can then write Country.getCountryByCode(code) without going through the Companion
		 * instance.
		 */
		@JvmStatic
		fun getCountryByCode(code: String?): Country = when (code) {
			// Handles null before valueOf, which takes a non-null String in Kotlin. The when
			// branch therefore keeps the call below compiling and gives null a defined result.
			null -> WORLD
			else -> try {
				// Enum valueOf compares the whole string to constant names exactly and is
				// case-sensitive. It does no trimming or case folding. So "US" returns US, while
				// "us", " US" or "USA" throw. An empty string throws as well because no constant
				// has that name.
				Country.valueOf(code)
			} catch (e: IllegalArgumentException) {
				// valueOf signals a name that matches no constant with IllegalArgumentException,
				// and that is the only exception caught here. Every such miss, including "ZZ" and
				// lowercase codes, turns into WORLD. For example, getCountryByCode("de") fails the
				// name match and returns WORLD, not DE.
				WORLD
			}
		}
	}
}
