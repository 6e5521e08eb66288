package com.pritedex.sw.model;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.RefrenceNumber;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Refrence Number Generator. It Will use for all refrene Number in BPS it has a
 * Storage for refrence number
 * 
 *
 */

public class GenerateRefNo {

	/**
	 * Injected by setter; must be set before the first getNewRefNo call, since every first use of
	 * an id and every block refill goes through it.
	 */
	SwitchFacade facade;
	/**
	 * Size of the counter block reserved per facade call; a refill happens when the counter
	 * reaches a multiple of it, e.g. 1000 or 2000.
	 */
	private long cachPeriodCounter = 1000;

	public void setFacade(SwitchFacade facade) {
		this.facade = facade;
	}

	public void setCachPeriodCounter(long cachPeriodCounter) {
		this.cachPeriodCounter = cachPeriodCounter;
	}

	static Map<Long, RefrenceNumber> _refrenceNumber;
	static volatile GenerateRefNo _instance;

	public GenerateRefNo() {
		super();
		// The map is static, so every new instance empties the cache shared by all instances.
		_refrenceNumber = Collections.synchronizedMap(new HashMap<Long, RefrenceNumber>());
	}

	public static GenerateRefNo getInstance() {

		if (_instance == null) {
			synchronized (GenerateRefNo.class) {
				if (_instance == null)
					_instance = new GenerateRefNo();
			}
		}
		return _instance;
	}

	/** The next number of the id, prefixed with today's two-digit year and day of the year (yyDDD). */
	public String getNewRefNoWithYearAndDayPrefix(Long id) {
		return new SimpleDateFormat("yyDDD").format(new Date()) + getNewRefNo(id);
	}

	public String getNewRefNo(Long id) {

		return getInternalRefNo(id);
	}

	private String getInternalRefNo(Long id) {

		RefrenceNumber refrenceNumber = null;
		String refNo = null;
		// First use of an id loads its record; the second containsKey check inside the lock keeps
		// two threads from loading the same id.
		if (!_refrenceNumber.containsKey(id))
			synchronized (_refrenceNumber) {

				if (!_refrenceNumber.containsKey(id)) {
					refrenceNumber = facade.newGetAndUpdateRefNoWithCachPeriod(BigDecimal.valueOf(0), id,
							cachPeriodCounter);
					if (refrenceNumber != null) {
						_refrenceNumber.put(id, refrenceNumber);
						Long counter = refrenceNumber.getReservedCounter();
						String str = counter + "";
						refNo = zeropad(str, refrenceNumber.getMaxDigitCount());
						refrenceNumber.setReservedCounter(counter + 1);
					} else {
						// A missing record for this id is an error, never an empty reference
						// number.
						throw new DataAccessException(new Exception("NotFound any RefnrenceNumber with ID:" + id),
								(short) 0);

					}

				}

			}
		// Null here means the id was already cached, so the number comes from the cached counter.
		if (refNo == null) {

			// Locking the shared map keeps the counter and any block refill of an id atomic.
			synchronized (_refrenceNumber) {

				refrenceNumber = _refrenceNumber.get(id);
				// reserve a new block of counters once the cached period is used up
				if (refrenceNumber.getReservedCounter() % cachPeriodCounter == 0) {
	
					refrenceNumber = facade.newGetAndUpdateRefNoWithCachPeriod(BigDecimal.valueOf(0), refrenceNumber, cachPeriodCounter);
					_refrenceNumber.put(id, refrenceNumber);
				}
				refrenceNumber = _refrenceNumber.get(id);
				Long counter = refrenceNumber.getReservedCounter();
				String str = counter + "";
				refNo = zeropad(str, refrenceNumber.getMaxDigitCount());
                refrenceNumber.setReservedCounter(counter + 1);
			}

		}
		return refNo;
	}

	/**
	 * Left-pads with zeros to digitCount digits, e.g. "42" with 6 gives "000042"; a longer string
	 * is returned unchanged, never cut.
	 */
	private String zeropad(String str, Long digitCount) {
		if(str.length() > digitCount){
			return str;
		}
		int j = digitCount.intValue() - str.length();
		for (int i = 0; i < j; i++) {

			str = "0" + str;
		}
		return str;
	}

	public static void main(String[] args) {
		SpringFacade.initApplicationContext("persist_config.xml");
		GenerateRefNo generateRefNo = (GenerateRefNo) SpringFacade.getBean("generateRefNo");
		System.out.println("generateRefNo.zeropad(\"\",12) = " + generateRefNo.getNewRefNo(new Long(1)));
		System.out.println("generateRefNo.zeropad(\"\",12) = " + generateRefNo.getNewRefNo(new Long(12)));

	}

}
