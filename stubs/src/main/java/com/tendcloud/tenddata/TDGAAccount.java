// Stand-in for the analytics account (the analytics service is not rebuilt here): calls go to TDGACalls.
package com.tendcloud.tenddata;

public class TDGAAccount {
    public enum AccountType { REGISTERED }

    public static TDGAAccount setAccount(String accountId) {
        TDGACalls.record("TDGAAccount.setAccount", accountId);
        return new TDGAAccount();
    }

    public void setAccountType(AccountType type) { TDGACalls.record("TDGAAccount.setAccountType", type); }
    public void setAccountName(String accountName) { TDGACalls.record("TDGAAccount.setAccountName", accountName); }
    public void setGameServer(String gameServer) { TDGACalls.record("TDGAAccount.setGameServer", gameServer); }
}
