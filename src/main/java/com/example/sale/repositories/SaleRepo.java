/*
 * Acts as the access point for sales. Plain reads and a long set of report and count queries go to
 * SaleDao and come back as LiveData, while insert, update and delete hand the Sale to one of three
 * nested IntentService classes. Apart from rapport, the report and count methods take a type
 * string and a Date and return ChartsModel lists for the rapport queries and ChartsModel2 lists
 * for the count queries. The DAO sits in a static field filled by the constructor, which the
 * services read, so a SaleRepo must be created in the process before a service handles an intent.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.sale.DAO.SaleDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.ChartsModel;
import com.example.sale.models.ChartsModel2;
import com.example.sale.models.Rapport;
import com.example.sale.models.Sale;

import java.util.Date;
import java.util.List;

public class SaleRepo {
    /**
     * Static so the static nested services can call it; each constructor call replaces it with the
     * DAO of the database instance it obtained.
     */
    private static SaleDao saleDao;
    private static String name = "";
    private static final String EXTRA_UPDATE = "extra_update_Sale";
    private static final String EXTRA_ADD = "extra_add_Sale";
        private static final String EXTRA_DELETE = "extra_delete_Sale";
    // :Fields
    private Application application;

    // :Constructors
    public SaleRepo(Application application) {
        this.application = application;
        AppDatabase dataBase = AppDatabase.getInstance(this.application);
        saleDao = dataBase.saleDao();
    }

    // :Methodes
    // Select
    public LiveData<List<Sale>> getAll() {
        return saleDao.getAll();
    }
    /**
     * Takes no arguments and returns one Rapport object rather than a list.
     */
    public LiveData<Rapport> rapport(){
        return saleDao.rapport();
    }
    /**
     * Each report forwards the type string and the Date unchanged. Some DAO names differ from these:
     * rapportNotPayed calls rapportnotPayed and rapportSales calls rapportSale.
     */
    public LiveData<List<ChartsModel>> rapportPayed(String type,Date date){
        return saleDao.rapportPayed(type, date);
    }
    public LiveData<List<ChartsModel>> rapportNotPayed(String type,Date date){
        return saleDao.rapportnotPayed(type, date);
    }
    public LiveData<List<ChartsModel>> rapportCharges(String type,Date date){
        return saleDao.rapportCharges(type, date);
    }
    public LiveData<List<ChartsModel>> rapportReturns(String type,Date date){
        return saleDao.rapportReturns(type, date);
    }
    public LiveData<List<ChartsModel>> rapportPurchases(String type,Date date){
        return saleDao.rapportPurchases(type, date);
    }
    public LiveData<List<ChartsModel>> rapportSales(String type,Date date){
        return saleDao.rapportSale(type, date);
    }
    public LiveData<List<ChartsModel2>> countSales(String type,Date date){
        return saleDao.countSales(type, date);
    }

    // Insert
    public void insert(Sale Sale) {
        // Returns once the service is started, so the caller gets no result from the DAO's add,
        // such as a generated id.
        Intent intent = new Intent(application, InsertSaleService.class);
        intent.putExtra(EXTRA_ADD, Sale);
        application.startService(intent);
    }
    /**
     * Looks up a single sale by id; like the other reads it returns the DAO's LiveData directly
     * instead of going through a service.
     */
    public LiveData<Sale> getOne(long id) {
        return saleDao.getOne(id);
    }

    /**
     * Sits among the write methods but, like countSales, it is a read that forwards type and date
     * unchanged.
     */
    public LiveData<List<ChartsModel2>> countOrders(String type,Date date){
        return saleDao.countOrders(type, date);
    }
    public LiveData<List<ChartsModel2>> countReturns(String type,Date date){
        return saleDao.countReturns(type, date);
    }
    public LiveData<List<ChartsModel2>> countBuys(String type,Date date){
        return saleDao.countBuys(type, date);
    }

    // Update
    public void update(Sale Sale) {
        Intent intent = new Intent(application, UpdateSaleService.class);
        intent.putExtra(EXTRA_UPDATE, Sale);
        application.startService(intent);
    }

    // Delete
    public void delete(Sale Sale) {
        Intent intent = new Intent(application, DeleteSaleService.class);
        intent.putExtra(EXTRA_DELETE,Sale);
        application.startService(intent);
    }

    // :Services
    public static class InsertSaleService extends IntentService {

        public InsertSaleService() {
            super(SaleRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // Skips null intents and intents without the add key; otherwise it casts the
            // Serializable extra back to Sale and adds it.
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                Sale Sale = (Sale) intent.getSerializableExtra(EXTRA_ADD);
                saleDao.add(Sale);

            }


        }


    }

    public static class UpdateSaleService extends IntentService {

        public UpdateSaleService() {
            super(SaleRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {
                Sale Sale = (Sale) intent.getSerializableExtra(EXTRA_UPDATE);
                saleDao.update(Sale);

            }


        }


    }

    public static class DeleteSaleService extends IntentService {

        public DeleteSaleService() {
            super(SaleRepo.name);
        }

        @Override
        protected void onHandleIntent(@Nullable Intent intent) {
            // The three services each run on their own IntentService worker, so an update and a
            // delete sent one right after the other are not ordered against each other.
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {
                Sale Sale = (Sale) intent.getSerializableExtra(EXTRA_DELETE);
                saleDao.delete(Sale);

            }


        }


    }
}
