/*
 * A mutable record of the subsidy available on one fuel card number: amount, last active date, and
 * insert, edit and creation stamps. Its no-argument constructor stamps createDate with today's
 * date. Every other field is left null until its setter is called.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class FuelSubsidy {

		Long fuelSubsidyId;
		Long fuelPan;
		Long availableAmount;
		Integer lastActiveDate;
		Timestamp insertDate;
		Timestamp lastEditDate;
		Integer createDate;
		
		
		
		public FuelSubsidy() {
			// createDate is today as yyyyMMdd
			Calendar calendar = Calendar.getInstance();
	        int y = calendar.get(Calendar.YEAR);
	        // Calendar.MONTH is zero-based, hence the added one; for example, December gives 11,
	        // which becomes 12.
	        int m = 1 + calendar.get(Calendar.MONTH);
	        int d = calendar.get(Calendar.DAY_OF_MONTH);
	        try {
	        	String newMonth = ISOUtil.zeropad(String.valueOf(m), 2);
	        	String newDay = ISOUtil.zeropad(String.valueOf(d), 2);
	        	this.createDate = Integer.valueOf(""+ y + newMonth + newDay);
			} catch (ISOException e) {
				e.printStackTrace();
			}
		}



		public Long getFuelSubsidyId() {
			return fuelSubsidyId;
		}



		public void setFuelSubsidyId(Long fuelSubsidyId) {
			this.fuelSubsidyId = fuelSubsidyId;
		}



		public Long getFuelPan() {
			return fuelPan;
		}



		public void setFuelPan(Long fuelPan) {
			this.fuelPan = fuelPan;
		}



		public Long getAvailableAmount() {
			return availableAmount;
		}



		public void setAvailableAmount(Long availableAmount) {
			this.availableAmount = availableAmount;
		}



		public Integer getLastActiveDate() {
			return lastActiveDate;
		}



		public void setLastActiveDate(Integer lastActiveDate) {
			this.lastActiveDate = lastActiveDate;
		}



		public Timestamp getInsertDate() {
			return insertDate;
		}



		public void setInsertDate(Timestamp insertDate) {
			this.insertDate = insertDate;
		}



		public Timestamp getLastEditDate() {
			return lastEditDate;
		}



		public void setLastEditDate(Timestamp lastEditDate) {
			this.lastEditDate = lastEditDate;
		}
		
		
		

		public Integer getCreateDate() {
			return createDate;
		}



		public void setCreateDate(Integer createDate) {
			this.createDate = createDate;
		}



		@Override
		public String toString() {
			// The text shows only fuelSubsidyId followed by Object's class-name-and-hash string,
			// so two objects with equal fields still print differently.
			return "fuelSubsidyId = "+fuelSubsidyId+": "+ super.toString();
		}

		

		
		
}
