/*
 * Plain data holder for one gift: accessors store and return each field as given, and nothing in
 * the class changes count or amount on its own, so any decrement of the remaining count has to be
 * written back through setCount.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

/**
 * A lottery gift offered on a date, with the count still left.
 */
public class Gift {

    Long giftId;
    /**
     * A Long, unlike the Timestamp audit fields below, so it is compared and sorted as a plain
     * number.
     */
    Long createDate;
    String description;
    Long count;
    Long amount;
    /**
     * Same Long type as LotteryTerm's termId, so the two can be compared with equals.
     */
    Long termId;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getTermId() {
        return termId;
    }

    public void setTermId(Long termId) {
        this.termId = termId;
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
}
