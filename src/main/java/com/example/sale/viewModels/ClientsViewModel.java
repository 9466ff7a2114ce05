/*
 * Passes client writes to a ClientRepo and exposes the full client list and single-client lookups
 * by id as LiveData. After an add or an update it shows a short Toast through the Application
 * context.
 */
package com.example.sale.viewModels;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.Client;
import com.example.sale.repositories.ClientRepo;

import java.util.List;

public class ClientsViewModel extends AndroidViewModel {

    private ClientRepo clientRepo;
    private LiveData<List<Client>> clients;
    private Application application;

    public ClientsViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        clientRepo = new ClientRepo(application);
        // Fetched once, so getAll always returns this same LiveData.
        clients = clientRepo.getAll();
    }

    public void add(Client client) {
        clientRepo.insert(client);
        // The Toast is shown right after the repo call returns, whatever the repo does with the
        // write. Toast.makeText needs a thread with a Looper, so add and update are meant to be
        // called from the main thread.
        Toast.makeText(application, "Client Created", Toast.LENGTH_SHORT).show();

    }

    public void update(Client client) {
        clientRepo.update(client);
        Toast.makeText(application, "Client updated", Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike add and update, delete shows no Toast.
     */
    public void delete(Client client) {
        clientRepo.delete(client);
    }

    public LiveData<List<Client>> getAll() {
        return clients;
    }

    public LiveData<Client> findById(long id) {
        return clientRepo.findById(id);
    }
}
