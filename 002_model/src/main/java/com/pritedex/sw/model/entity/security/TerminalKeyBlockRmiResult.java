/*
 * Returns two numbered sets of strings, ppk, mpk and kvc, each with the suffix 1 or 2, plus the
 * inherited retValue. Each of the six fields has its own getter and setter, and nothing links a
 * kvc to its partner, so pairing a kvc with the ppk or mpk of the same suffix rests on the suffix
 * alone.
 */
package com.pritedex.sw.model.entity.security;

public class TerminalKeyBlockRmiResult extends RmiResult {

    static final long serialVersionUID = 8427853296347434370L;
    String ppk1;
    String ppk2;
    String mpk1;
    String mpk2;
    String kvc1;
    String kvc2;

    public String getPpk1() {
        return ppk1;
    }

    public void setPpk1(String ppk1) {
        this.ppk1 = ppk1;
    }

    public String getPpk2() {
        return ppk2;
    }

    public void setPpk2(String ppk2) {
        this.ppk2 = ppk2;
    }

    public String getMpk1() {
        return mpk1;
    }

    public void setMpk1(String mpk1) {
        this.mpk1 = mpk1;
    }

    public String getMpk2() {
        return mpk2;
    }

    public void setMpk2(String mpk2) {
        this.mpk2 = mpk2;
    }

    public String getKvc1() {
        return kvc1;
    }

    public void setKvc1(String kvc1) {
        this.kvc1 = kvc1;
    }

    public String getKvc2() {
        return kvc2;
    }

    public void setKvc2(String kvc2) {
        this.kvc2 = kvc2;
    }
}
