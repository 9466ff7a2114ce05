/*
 * Gives UI code access to stored client records through a view model that survives configuration
 * changes. Every call, including the bulk removeAll and addAll, goes to one repository created in
 * the constructor. Single and list reads return LiveData for observers.
 */
package com.example.sale.ERP.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.ERP.models.ClientERP;
import com.example.sale.ERP.repositories.ClientERPRepo;

import java.util.ArrayList;
import java.util.List;

public class ClientErpVM  extends AndroidViewModel {
    private ClientERPRepo repository;

    public ClientErpVM(Application application) {
        super(application);
        // The repository is built from the Application, so no activity context is kept past a
        // screen's life.
        repository = new ClientERPRepo(application);
    }

    public void add(ClientERP client){
        repository.insert(client);
    }

    public void update(ClientERP client){
        repository.update(client);
    }

    public void delete(ClientERP client){
        repository.delete(client);
    }

    public LiveData<List<ClientERP>> getAll(){
        return repository.getAll();
    }

    public LiveData<ClientERP> getOne(long id){
        return repository.getOne(id);
    }

    public void removeAll(){
        repository.removeAll();
    }

    public void addAll(ArrayList<ClientERP> clientErps){
        repository.addAll(clientErps);
    }
}
