/*
 * Keeps app settings and session values in the application's default SharedPreferences, with one
 * key per setter and getter pair. Each setter opens an editor, puts one value and writes it. Each
 * getter reads the same key and returns a fixed default when nothing has been stored. Every
 * instance, whichever Activity built it, reads and writes the same default file, so a value saved
 * on one screen is seen by all the others. The key strings are the stored contract: renaming one
 * leaves the values already saved under the old name unread.
 */
package com.example.sale.helpers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreference {
    /**
     * Default preference file for the app, fetched once in the constructor; every accessor below
     * reads or writes through it.
     */
    private SharedPreferences sharedPref;

    public SharedPreference(Activity activity) {
        this.sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
    }


    //setter and getter for User Id
    public void setUser(long userId){
        // apply() updates the in-memory values and queues the disk write; the commit() that
        // follows writes synchronously on the calling thread, and its boolean result is discarded.
        // Every setter in this class uses this same apply-then-commit sequence.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("user",userId);
        editor.apply();
        editor.commit();
    }
    public long getUser(){
        // -1 marks that no user id has been stored yet.
        return sharedPref.getLong("user",-1);
    }
    //setter and getter for User String
    public void setUserErp(String userString){
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stored under userString; getUserErp and getUserString both read this key, so they always
        // return the same value.
        editor.putString("userString",userString);
        editor.apply();
        editor.commit();
    }
    public String getUserErp(){
        return sharedPref.getString("userString","");
    }
    public String getUserString(){
        return sharedPref.getString("userString","");
    }

    //setter and getter for isAdmin
    public void setIsAdmin(boolean isAdmin){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isAdmin",isAdmin);
        editor.apply();
        editor.commit();
    }
    public boolean isAdmin(){
        // With nothing stored, this reports the user as admin, because the default is true.
        return sharedPref.getBoolean("isAdmin",true);
    }

    //setter and getter for Islogin
    public void setIsLogin(boolean isUserAcnx){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isLogin",isUserAcnx);
        editor.apply();
        editor.commit();
    }
    public boolean isLogin(){
        // Reports not logged in until setIsLogin(true) has been saved.
        return sharedPref.getBoolean("isLogin",false);
    }
    //setter and getter for isFirstToUse
    public void setIsFirstToUse(boolean isFirstToUse){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isFirstToUse",isFirstToUse);
        editor.apply();
        editor.commit();
    }
    public boolean isFirstToUse(){
        // Stays true until setIsFirstToUse(false) is saved.
        return sharedPref.getBoolean("isFirstToUse",true);
    }
    //setter and getter for item
    public void setItem(int item){
        SharedPreferences.Editor editor = sharedPref.edit();
        // The key is itemStartWork, not item; getItem returns 0 when nothing is stored.
        editor.putInt("itemStartWork",item);
        editor.apply();
        editor.commit();
    }
    public int getItem(){
        return sharedPref.getInt("itemStartWork",0);
    }

    //setter and getter for lastSale
    public void setLastSale(long lastId){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("lastSaleId",lastId);
        editor.apply();
        editor.commit();
    }
    public long getLastSale(){
        // Returns 1, not 0, when no id is stored; the adjustment, order, purchase and
        // return-voucher getters below use the same default of 1.
        return sharedPref.getLong("lastSaleId",1);
    }
    //setter and getter for lastAdjustment
    public void setLastAdjustment(long lastId){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("lastAdjustmentId",lastId);
        editor.apply();
        editor.commit();
    }
    public long getLastAdjustment(){
        return sharedPref.getLong("lastAdjustmentId",1);
    }
    //setter and getter for lastOrder
    public void setLastOrder(long lastId){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("lastOrder",lastId);
        editor.apply();
        editor.commit();
    }
    public long getLastOrder(){
        return sharedPref.getLong("lastOrder",1);
    }
    //setter and getter for lastPurchase
    public void setLastPurchase(long lastId){
        SharedPreferences.Editor editor = sharedPref.edit();
        // The key is spelled lastPurchas, and getLastPurchase reads the same spelling, so the two
        // must change together.
        editor.putLong("lastPurchas",lastId);
        editor.apply();
        editor.commit();
    }
    public long getLastPurchase(){
        return sharedPref.getLong("lastPurchas",1);
    }
    //setter and getter for lastReturnVoucher
    public void setLastReturnVoucher(long lastId){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("lastReturnVoucher",lastId);
        editor.apply();
        editor.commit();
    }
    public long getLastReturnVoucher(){
        return sharedPref.getLong("lastReturnVoucher",1);
    }


    //setter and getter for nameEnterprise
    public void setNameEnterprise(String nameEnterprise){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("nameEnterprise",nameEnterprise);
        editor.apply();
        editor.commit();
    }
    public String getNameEnterprise(){
        return sharedPref.getString("nameEnterprise","");
    }

    //setter and getter for namePrinter
    public void setNamePrinter(String namePrinter){
        SharedPreferences.Editor editor = sharedPref.edit();
        // The key starts with a capital N (NamePrinter), unlike nameEnterprise; preference keys
        // are case-sensitive.
        editor.putString("NamePrinter",namePrinter);
        editor.apply();
        editor.commit();
    }
    public String getNamePrinter(){
        return sharedPref.getString("NamePrinter","");
    }

    //setter and getter for TypeDevice
    public void setTypeDevice(int TypeDevice){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("TypeDevice",TypeDevice);
        editor.apply();
        editor.commit();
    }
    public int getTypeDevice(){
        // Device type defaults to 1, while the printer type below defaults to 0.
        return sharedPref.getInt("TypeDevice",1);
    }

    //setter and getter for TypePrinter
    public void setTypePrinter(int TypePrinter){
        SharedPreferences.Editor editor = sharedPref.edit();
        // Printer type is stored under TypeDevicePrinter, a key distinct from TypeDevice, so the
        // two values never overwrite each other.
        editor.putInt("TypeDevicePrinter",TypePrinter);
        editor.apply();
        editor.commit();
    }
    public int getTypePrinter(){
        return sharedPref.getInt("TypeDevicePrinter",0);
    }

    //setter and getter for selectedChariot
    public String getSelectedChariot(){
        // The default is a single space rather than an empty string, so an unset chariot reads
        // back as " ".
        return sharedPref.getString("SelectedChariot"," ");
    }
    public void setSelectedChariot(String selectedChariot){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("SelectedChariot",selectedChariot);
        editor.apply();
        editor.commit();
    }
    //setter and getter for cnxUrl
    public String getConnexionUrl(){
        return sharedPref.getString("cnxUrl","");
    }
    public void setConnexionUrl(String cnxUrl){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putString("cnxUrl",cnxUrl);
        editor .apply();
        editor.commit();
    }
    
    
    //setter and getter for currentMode
    public String getMode(){
        // Returns withoutVendorErp until a mode has been saved.
        return sharedPref.getString("userMode","withoutVendorErp");
    }
    public void setMode(String mode){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putString("userMode",mode);
        editor .apply();
        editor.commit();
    }
    
    //setter and getter for ipServer
    public String getIp(){
        return sharedPref.getString("ipServer","");
    }
    public void setIp(String ip){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putString("ipServer",ip);
        editor .apply();
        editor.commit();
    }
    
    
    //setter and getter for port
      public String getPort(){
        // The port is kept as text under portDb and is not parsed as a number here.
        return sharedPref.getString("portDb","");
    }
    public void setPort(String port){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putString("portDb",port);
        editor .apply();
        editor.commit();
    }
    
    
    //setter and getter for DbName
    public String getDbName(){
        return sharedPref.getString("DbName","");
    }
    public void setDbName(String dbName){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putString("DbName",dbName);
        editor .apply();
        editor.commit();
    }
    
    
    
     //setter and getter for user
    public String getUserBD(){
        return sharedPref.getString("userBD","");
    }
    public void setUserBD(String userBD){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putString("userBD",userBD);
        editor .apply();
        editor.commit();
    }
    //setter and getter for password
    public String getPasswordDB(){
        return sharedPref.getString("passwordDB","");
    }
    public void setPasswordDB(String passwordDB){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putString("passwordDB",passwordDB);
        editor .apply();
        editor.commit();
    }

    //setter and getter for Language
    public String getLanguage(){
        // Language defaults to fr when nothing has been saved.
        return sharedPref.getString("language","fr");
    }
    public void setLanguage(String language){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putString("language",language);
        editor .apply();
        editor.commit();
    }

    //setter and getter for isLanguageChanged
    public boolean isLanguageChanged(){
        // The key uses a lower-case l (islanguageChanged), and the setter writes the same
        // spelling; the default is false.
        return sharedPref.getBoolean("islanguageChanged",false);
    }
    public void setIsLanguageChanged(boolean isLanguageChanged){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putBoolean("islanguageChanged",isLanguageChanged);
        editor .apply();
        editor.commit();
    }


    //setter and getter for devises
    public String getDevises(){
        // The key is named getDevises. Its default packs two values into one string joined by
        // /!%/, the same joiner used in the payment-mode default below.
        return sharedPref.getString("getDevises","DA/!%/DT");
    }
    public void setDevises(String getDevises){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putString("getDevises",getDevises);
        editor .apply();
        editor.commit();
    }
    
    //setter and getter for selectedDevise
    public String getSelectedDevise(){
        // Reads the key getDevise (singular), which is separate from getDevises; the default DA is
        // also the first value in the getDevises default.
        return sharedPref.getString("getDevise","DA");
    }
    public void setSelectedDevise(String getDevise){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putString("getDevise",getDevise);
        editor .apply();
        editor.commit();
    }

    //setter and getter for ModesPayments
    public String getModesPayments(){
        // The default holds two payment modes in one string, joined by /!%/.
        return sharedPref.getString("ModesPayments","Cache/!%/Chèque bancaire");
    }
    public void setModesPayments(String ModesPayments){
        SharedPreferences.Editor editor=sharedPref.edit();
        editor.putString("ModesPayments",ModesPayments);
        editor .apply();
        editor.commit();
    }


}
