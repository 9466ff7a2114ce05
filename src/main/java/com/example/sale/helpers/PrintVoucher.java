/*
 * Turns a sale into a fixed-width plain-text voucher and sends it to a paired Bluetooth printer.
 * imprimerBon and imprimerBon2 build the same layout from two kinds of sale line into the shared
 * msg buffer. FindBluetoothDevice then picks the bonded device whose user-set alias equals the
 * saved printer name. openBluetoothPrinter connects to that device on a new thread and starts a
 * reader thread with beginListenData; printData then writes msg and closes everything through
 * disconnectBT. msg must therefore be complete before the connection starts.
 */
package com.example.sale.helpers;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.example.sale.ERP.models.SaleLineErp;
import com.example.sale.models.SaleLine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class PrintVoucher {
    private BluetoothDevice bluetoothDevice;
    private BluetoothSocket bluetoothSocket;
    private OutputStream outputStream;
    private InputStream inputStream;
    /**
     * volatile because disconnectBT and the reader's own error path set it, while the reader loop
     * reads it on another thread.
     */
    private volatile boolean stopWorker;
    /**
     * Counts the bytes of the current incoming line held in readBuffer. beginListenData resets
     * both.
     */
    private int readBufferPosition;
    private byte[] readBuffer;
    private Activity activity;
    /**
     * The voucher text for the current print. imprimerBon or imprimerBon2 builds it on the
     * caller's thread, and printData reads it on the connection thread.
     */
    private StringBuilder msg;
    public PrintVoucher(Activity activity){
        this.activity = activity;
    }
    public void imprimerBon(String clientName, String bizName, String orderCode, double total, List<SaleLine> salelines) {
        ArrayList<String> productNames = new ArrayList<>();
        ArrayList<String> quantities = new ArrayList<>();
        ArrayList<String> prices = new ArrayList<>();
        msg = new StringBuilder();
        msg.append("------------------------------------- \n \n");
        msg.append("Entreprise : " + bizName + " \n \n");
        msg.append("Client : " + clientName + " \n");
            msg.append("Numero de Bon: "+ orderCode);
        msg.append("\n \n------------------------------------- \n \n");
        msg.append("Produit            \t\t\t\t\t\t\t\t        Quantite       P.U \n");
        msg.append("_________________________________________________________ \n");
        // Each line is split into three columns of wrapped pieces: product 24 characters wide,
        // quantity 9 and price 12. The pieces are printed row by row until the longest column runs
        // out.
        for (SaleLine line :
                salelines) {
            productNames.clear();
            quantities.clear();
            prices.clear();
            formatString(line.getProductName(), 25, productNames);
            formatString(String.valueOf(line.getQuantity()), 10, quantities);
            formatString(String.valueOf(line.getPrice()), 13, prices);
            int j = 0;
            int stringMaxVal = getStringMaxVal(productNames, quantities, prices);
            // Example: a 30-character name, quantity 2 and price 150.0 give 2, 1 and 1 pieces, so
            // two rows. Row 0 holds a name piece, the quantity and the price followed by DA; row 1
            // holds only the 6-character name tail.
            while (j < stringMaxVal) {
                if (productNames.size() > j) {
                    msg.append(productNames.get(j));
                }
                if (quantities.size() > j) {
                    msg.append("       " + quantities.get(j));
                }
                if (prices.size() > j) {
                    msg.append(prices.get(j));
                    // j can only reach prices.size() - 1 here, so DA follows the last price piece
                    // once.
                    if ((j + 1) >= prices.size())
                        msg.append("DA");
                }
                j++;
                msg.append("\n");
            }

            msg.append("_________________________________________________________ \n");

        }
        msg.append("_________________________________________________________ \n\n");

        msg.append("\t \t \t \t  Total: " + show2DecPlaces(total) + " DA\n");
        FindBluetoothDevice();
    }

    /**
     * Uses the same layout as imprimerBon but takes SaleLineErp lines, so a layout change must be
     * made in both methods.
     */
    public void imprimerBon2(String clientName, String bizName, String orderCode, double total, List<SaleLineErp> salelines) {
        ArrayList<String> productNames = new ArrayList<>();
        ArrayList<String> quantities = new ArrayList<>();
        ArrayList<String> prices = new ArrayList<>();
        msg = new StringBuilder();
        msg.append("------------------------------------- \n \n");
        msg.append("Entreprise : " + bizName + " \n \n");
        msg.append("Client : " + clientName + " \n");
            msg.append("Numero de Bon: "+ orderCode);
        msg.append("\n \n------------------------------------- \n \n");
        msg.append("Produit            \t\t\t\t\t\t\t\t        Quantite       P.U \n");
        msg.append("_________________________________________________________ \n");
        for (SaleLineErp line :
                salelines) {
            productNames.clear();
            quantities.clear();
            prices.clear();
            formatString(line.getProductName(), 25, productNames);
            formatString(String.valueOf(line.getQuantity()), 10, quantities);
            formatString(String.valueOf(line.getPrice()), 13, prices);
            int j = 0;
            int stringMaxVal = getStringMaxVal(productNames, quantities, prices);
            while (j < stringMaxVal) {
                if (productNames.size() > j) {
                    msg.append(productNames.get(j));
                }
                if (quantities.size() > j) {
                    msg.append("       " + quantities.get(j));
                }
                if (prices.size() > j) {
                    msg.append(prices.get(j));
                    if ((j + 1) >= prices.size())
                        msg.append("DA");
                }
                j++;
                msg.append("\n");
            }

            msg.append("_________________________________________________________ \n");

        }
        msg.append("_________________________________________________________ \n\n");

        msg.append("\t \t \t \t  Total: " + show2DecPlaces(total) + " DA\n");
        FindBluetoothDevice();
    }
    /**
     * Pieces are formattedSize - 1 characters wide. Text shorter than formattedSize becomes one
     * piece padded with spaces to that width; longer text is cut into n full pieces plus an
     * unpadded remainder. With 25, a 50-character name gives characters 0–23, 24–47 and 48–49, and
     * a 25-character name gives 24 characters and then 1. A null product throws at length().
     */
    private void formatString(String product, int formattedSize, ArrayList<String> productNames) {
        int productSize = product.length();
        int n = productSize / formattedSize;
        if (n != 0) {
            int i = 0;
            while (i + 1 <= n) {
                productNames.add(product.substring(i * (formattedSize - 1), (formattedSize - 1) + i * (formattedSize - 1)));
                i++;
            }
            if ((i - 1) != -1) {
                productNames.add(product.substring((i - 1) * (formattedSize - 1) + (formattedSize - 1)));
            }
        } else {
            // The loop ends because this branch is reached only when the length is at most
            // formattedSize - 1.
            while (product.length() != formattedSize - 1) {
                product = product + " ";
            }
            productNames.add(product);
        }
    }

    /**
     * Returns the largest of the three list sizes, which is the number of rows the line needs.
     */
    private int getStringMaxVal(ArrayList<String> productNames, ArrayList<String> quantities, ArrayList<String> prices) {
        if (productNames.size() > quantities.size()) {
            if (productNames.size() > prices.size())
                return productNames.size();
            else
                return prices.size();
        } else {
            if (quantities.size() > prices.size())
                return quantities.size();
            else
                return prices.size();
        }
    }
    /**
     * Uses the default locale, so 1234.5 prints as 1234.50, or as 1234,50 under a French default.
     */
    private String show2DecPlaces(double number) {
        return String.format("%.2f", number);
    }
    private void FindBluetoothDevice() {

        try {
            // Runs on the UI thread. If the device has no Bluetooth adapter, nothing happens and
            // no message is shown.
            activity.runOnUiThread(()->{
                BluetoothAdapter bluetoothAdapta = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapta != null) {
                    // The enable request is only started. The search below runs at once without
                    // waiting for the user's answer.
                    if (!bluetoothAdapta.isEnabled()) {
                        Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        activity.startActivityForResult(enableBT, 0);
                    }
                    boolean found = false;
                    Set<BluetoothDevice> paireddevices = bluetoothAdapta.getBondedDevices();
                    if (paireddevices.size() > 0) {
                        for (BluetoothDevice pairedDevice : paireddevices) {
                            Log.e("device", pairedDevice.getName());
                            String name = null;
                            try {
                                // The alias is read through reflection so that the user-given
                                // name, not the hardware name, is compared. If the call fails, the
                                // error is logged and the device is skipped.
                                Method method = pairedDevice.getClass().getMethod("getAlias");
                                Object alias = method.invoke(pairedDevice);
                                if (alias != null)
                                    name = alias.toString();
                                Log.e("bbb","Name set By user: "+ name);
                                // A new SharedPreference is made for each device. The first device
                                // whose alias matches is used, and the loop stops.
                                if (name!=null && name.equals(new SharedPreference(activity).getNamePrinter()))
                                {
                                    found = true;
                                    bluetoothDevice = pairedDevice;
                                    Log.e("bbb","Bluetooth Printer Attached: " + pairedDevice.getName());
                                    openBluetoothPrinter();
                                    break;
                                }
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Shown when no bonded device matched, including when none are bonded.
                    if (!found) {
                        activity.runOnUiThread(()->
                        {    Toast.makeText(activity, "Veuillez attacher votre imprimante ..", Toast.LENGTH_SHORT).show();
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBluetoothPrinter() {

        // connect blocks until the link is made or fails, so the whole connect-and-print sequence
        // runs on its own thread. An IOException here is only logged, and nothing is printed.
        Thread thread = new Thread(() -> {
            try {

                // The standard Serial Port Profile UUID.
                UUID standardUUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
                bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(standardUUID);
                bluetoothSocket.connect();

                if (bluetoothSocket != null) {
                    outputStream = bluetoothSocket.getOutputStream();
                    inputStream = bluetoothSocket.getInputStream();
                    Log.e("sss", " Djaaaz");
                    // The reader starts before the write so that replies from the printer can be
                    // logged.
                    beginListenData();
                    printData();
                }

            } catch (IOException e) {
                Log.e("sss", "Open: " + e.getMessage());
                e.printStackTrace();
            }
        });
        thread.start();
    }

    private void beginListenData() {
        try {
            // A handler on the main looper, so each received line is logged from the UI thread.
            final Handler handler = new Handler(activity.getMainLooper());
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            Thread thread = new Thread(() -> {
                // Polls available() instead of blocking in read. The loop stops when stopWorker is
                // set or when any exception occurs, such as a closed stream or a line longer than
                // the 1024-byte buffer.
                while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                    try {
                        int byteAvailable = inputStream.available();
                        if (byteAvailable > 0) {
                            byte[] packetBytes = new byte[byteAvailable];
                            inputStream.read(packetBytes);
                            for (int i = 0; i < byteAvailable; i++) {
                                byte b = packetBytes[i];
                                // A newline ends a line: the bytes gathered so far are decoded as
                                // ASCII and the position goes back to 0. The newline itself is not
                                // kept.
                                if (b == '\n') {
                                    byte[] encodedBytes = new byte[readBufferPosition];
                                    System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                    final String recvedData = new String(encodedBytes, "US-ASCII");
                                    readBufferPosition = 0;
                                    handler.post(() -> Log.e("bbb", "data: " + recvedData));
                                } else {
                                    readBuffer[readBufferPosition++] = b;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("sss", " Worker: " + ex.getMessage());
                        stopWorker = true;
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printData() {
        try {
            activity.runOnUiThread(()->
                    Toast.makeText(activity, "L'impression est commencer ..", Toast.LENGTH_SHORT).show());

            // getBytes() uses the platform charset, UTF-8 on Android, so accented characters are
            // sent as multi-byte sequences.
            outputStream.write(msg.toString().getBytes());
            Log.e("sss", " Djaaaz");
            // The connection is closed right after the write.
            disconnectBT();
        } catch (Exception ex) {
            ex.printStackTrace();
                Log.e("sss", "Mahich mliha" + ex.getMessage());
        }
    }

    private void disconnectBT() {
        try {
            // Set first so the reader loop exits on its next check as the streams close.
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
