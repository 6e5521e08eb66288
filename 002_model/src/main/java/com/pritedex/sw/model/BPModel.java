/*
 * Gives one shared access point to the business-process facades. Each getter looks up a bean in
 * the Spring context through SpringFacade by a fixed name and casts it to its facade type. Nothing
 * is cached here, so every call repeats the lookup. A bean registered under one of these names
 * with a different type makes that getter fail with ClassCastException.
 */
package com.pritedex.sw.model;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.facade.AmsFacade;
import com.pritedex.sw.model.facade.CardChannelFacade;
import com.pritedex.sw.model.facade.CmsFacade;
import com.pritedex.sw.model.facade.CustomFacade;
import com.pritedex.sw.model.facade.ShaparakFacade;
import com.pritedex.sw.model.facade.ShetabFacade;
import com.pritedex.sw.model.facade.SwitchFacade;

/**
 * BusniessProcessModel
 * 
 */
public class BPModel {
	private static BPModel _instance;

	/*
	 * static declarations
	 * */
	private static String switchFacadeName = "switchFacade";
	/**
	 * These names are the keys passed to SpringFacade.getBean, so each must equal the id of the
	 * matching facade bean in the Spring configuration.
	 */
	private static String cardChannelFacadeName = "cardChannelFacade";
	private static String amsFacadeName = "amsFacade";
	private static String shetabFacadeName = "shetabFacade";
	private static String cmsFacadeName = "cmsFacade";
	private static String shaparakFacadeName = "shaparakFacade";
	private static String customFacadeName = "customFacade";


	public static BPModel getInstance() {
		if (_instance == null)
			_instance = new BPModel();
		return _instance;
	}

	public SwitchFacade getSwitchFacade() {
		return (SwitchFacade) SpringFacade.getBean(switchFacadeName);
	}

	public CardChannelFacade getCardChannelFacade() {
		return (CardChannelFacade) SpringFacade.getBean(cardChannelFacadeName);
	}
	
	public AmsFacade getAmsFacade() {
		return (AmsFacade) SpringFacade.getBean(amsFacadeName);
	}
	
	public ShetabFacade getShetabFacade() {
		return (ShetabFacade) SpringFacade.getBean(shetabFacadeName);
	}
	
	public CmsFacade getCmsFacade() {
		return (CmsFacade) SpringFacade.getBean(cmsFacadeName);
	}
	
	public ShaparakFacade getShaparakFacade() {
		return (ShaparakFacade) SpringFacade.getBean(shaparakFacadeName);
	}
	
	public CustomFacade getCustomFacade() {
		return (CustomFacade) SpringFacade.getBean(customFacadeName);
	}


}
