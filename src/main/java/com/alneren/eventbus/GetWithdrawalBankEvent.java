/*
 * Carries one bank string, fixed at construction.
 */
package com.alneren.eventbus;

public class GetWithdrawalBankEvent {
    private final String bank;

    public GetWithdrawalBankEvent(String bank) {
        this.bank = bank;
    }

    public String getBank() {
        return bank;
    }
}
