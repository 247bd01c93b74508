/*
 * Models one payout method the player can pick, together with the saved beneficiaries for it: a
 * list of bank accounts, one Upi entry and one Paytm entry. The group and each Bank have their own
 * selected flag, so a screen can mark both the chosen method and the chosen account. Setting one
 * flag never clears the others. The one-argument constructor leaves the Upi and Paytm entries
 * null, while the bank list always exists.
 */
package com.alneren.model.withdraw;

import java.util.ArrayList;
import java.util.List;

/**
 * One way to be paid a withdrawal ("bank", "upi" or "paytm") with the player's beneficiaries for it.
 */
public class WDInstrumentGroup {
    private final String name;
    private boolean selected;
    /**
     * Final and created empty, so getWdBeneficiaryBank never returns null. There is no adder, so
     * accounts are added through the returned list.
     */
    private final List<Bank> wdBeneficiaryBank = new ArrayList<>();
    /**
     * Null when the one-argument constructor was used; check before reading it.
     */
    private Upi wdBeneficiaryUPI;
    private Paytm wdInstrumentPaytm;

    public WDInstrumentGroup(String name) {
        this.name = name;
    }

    /**
     * For groups that carry a Upi or Paytm entry; the bank list still starts empty.
     */
    public WDInstrumentGroup(String name, Upi wdBeneficiaryUPI, Paytm wdInstrumentPaytm) {
        this.name = name;
        this.wdBeneficiaryUPI = wdBeneficiaryUPI;
        this.wdInstrumentPaytm = wdInstrumentPaytm;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the live list; adding to it is how a Bank joins this group.
     */
    public List<Bank> getWdBeneficiaryBank() {
        return wdBeneficiaryBank;
    }

    public Upi getWdBeneficiaryUPI() {
        return wdBeneficiaryUPI;
    }

    public Paytm getWdInstrumentPaytm() {
        return wdInstrumentPaytm;
    }

    /**
     * A bank account the player withdraws to, as the server keeps it (bank_details).
     */
    public static class Bank {
        /**
         * Fixed at construction; only the selection can change afterwards.
         */
        private final String bankAccountNumber, playerName, beneficiaryVerificationStatus;
        private boolean selected;

        public Bank(String bankAccountNumber, String playerName, String beneficiaryVerificationStatus) {
            this.bankAccountNumber = bankAccountNumber;
            this.playerName = playerName;
            this.beneficiaryVerificationStatus = beneficiaryVerificationStatus;
        }

        public String getBankAccountNumber() {
            return bankAccountNumber;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getBeneficiaryVerificationStatus() {
            return beneficiaryVerificationStatus;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * The player's UPI beneficiary (upi_details); Paytm pays through it too.
     */
    public static class Upi {
        /**
         * There is no setter, so both values stay as constructed.
         */
        private String vpa, beneficiaryVerificationStatus;

        public Upi(String vpa, String beneficiaryVerificationStatus) {
            this.vpa = vpa;
            this.beneficiaryVerificationStatus = beneficiaryVerificationStatus;
        }

        public String getVpa() {
            return vpa;
        }

        public String getBeneficiaryVerificationStatus() {
            return beneficiaryVerificationStatus;
        }
    }

    /**
     * Holds just a phone number, fixed at construction.
     */
    public static class Paytm {
        private String phoneNumber;

        public Paytm(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
