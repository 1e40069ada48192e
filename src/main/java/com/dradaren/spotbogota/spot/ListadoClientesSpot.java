/*
 * Shows the clients of the entity and branch stored in preferences in a RecyclerView, fetched from
 * the remote API 20 at a time. onCreate injects the views, prepares the list and its Paginate
 * helper, then requests page 1 if a connection exists. When the user scrolls near the end,
 * Paginate calls onLoadMore, which sets loading and posts cargarSiguientePagina after
 * networkDelay. That runnable advances pagina and calls getClientes. crearClientes appends each
 * returned page to clientes; an empty page, an error status or a failed request sets fin and tells
 * Paginate there is no more data.
 */
package com.dradaren.spotbogota.spot;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.RecyclerPaginate;
import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.adapter.AdapterClienteSpot;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.Enumerados;
import com.dradaren.spotbogota.herramientas.MisPreferencias;
import com.dradaren.spotbogota.herramientas.Utils;
import com.dradaren.spotbogota.modelos.ClientesSpot;
import com.dradaren.spotbogota.response.ClientesSpotResponse;
import com.dradaren.spotbogota.response.base.RestClient;
import com.dradaren.spotbogota.response.base.SpotApiService;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ListadoClientesSpot extends AppCompatActivity implements Paginate.Callbacks {
    @InjectView(R.id.lista)
    RecyclerView lista;

    /**
     * Backing list shared with the adapter; this class only appends to it, in arrival order.
     */
    ArrayList<ClientesSpot> clientes;
    AdapterClienteSpot adapterCliente;
    CPreferencias cp;
    AlertDialog dialog;
    /**
     * Read by Paginate through isLoading. It is set when a request or a delayed page load starts
     * and cleared when that request ends, so that further scrolling can trigger the next page.
     */
    public boolean loading = false;
    /**
     * Marks that the last page was reached or paging stopped on an error; once set, a queued page
     * load switches pagination off instead of fetching.
     */
    public boolean fin= false;
    /**
     * Page number sent to the API, starting at 1; getClientes treats page 1 as the initial load
     * that shows the progress dialog.
     */
    public int pagina=1;
    public Paginate paginate;
    private Handler handler;
    /**
     * Milliseconds between onLoadMore and the actual page request.
     */
    protected long networkDelay = 1000;
    /**
     * When true, Paginate shows a loading row at the end of the list while a page loads.
     */
    protected boolean addLoadingRow = true;
    /**
     * Chooses CustomLoadingListItemCreator over Paginate's default loading row.
     */
    protected boolean customLoadingListItem = false;
    /**
     * Page size, kept as text because the API call takes strings.
     */
    String nRegistro="20";

    /**
     * Runs networkDelay ms after onLoadMore. pagina is advanced before the request, so the first
     * load-more after the initial page asks for page 2. Once fin is set or the activity is
     * closing, pagination is switched off instead of fetching. Without a connection the page is
     * given back and loading cleared, so the next load-more asks for it again.
     */
    private Runnable cargarSiguientePagina = new Runnable(){
        @Override
        public void run() {
            pagina++;
            if(fin || isFinishing()){
                paginate.setHasMoreDataToLoad(false);
                loading = false;
                fin=true;
            }else if(Utils.comprobarConexion(ListadoClientesSpot.this)){
                getClientes();
            }else{
                pagina--;
                loading = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_clientes_spot);
        // Must run before setupPagination, which uses lista.
        ButterKnife.inject(this);
        // Creates handler and clientes, which setupPagination needs, so the order of these calls
        // matters.
        declararVariables();
        setupPagination();
        // Without a connection no first page is requested here.
        if (Utils.comprobarConexion(this))
            getClientes();
    }

    private void declararVariables(){
        handler = new Handler();
        clientes = new ArrayList<>();
        cp = new CPreferencias(this,MisPreferencias.NOMBREPREFERENCIAS);
        dialog = new SpotsDialog(this);
        // setStatusBarColor only exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    protected void setupPagination() {
        // Drops any queued page load before the list and pager are rebuilt.
        handler.removeCallbacks(cargarSiguientePagina);    //cancelamos hilo
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);    //Tipo de lista si es vertical o horizontal
        lista.setLayoutManager(linearLayoutManager);
        lista.setHasFixedSize(true);
        lista.setNestedScrollingEnabled(false);

        // The adapter holds the same clientes list, so appending to it and calling
        // notifyDataSetChanged is enough to show new rows.
        adapterCliente = new AdapterClienteSpot(clientes,this);
        lista.setAdapter(adapterCliente);

        // Back to the first-page state, so the next getClientes call counts as the initial load.
        loading = false;
        pagina = 1;
        lista.setHasFixedSize(true);

        // Unbinds the previous helper so two Paginate instances never watch the same list.
        if (paginate != null) {
            paginate.unbind();
        }
        // Paginate calls onLoadMore once the list is scrolled within 4 items of its end.
        RecyclerPaginate.Builder builder = Paginate.with(lista, this)
                .setLoadingTriggerThreshold(4)
                .addLoadingListItem(addLoadingRow);
        if (customLoadingListItem) {
            builder.setLoadingListItemCreator(new CustomLoadingListItemCreator());
        } else {
            // Passing null makes Paginate use its default loading row.
            builder.setLoadingListItemCreator(null);
        }
        paginate = builder.build();
    }

    /**
     * Bound by the view injector to clicks on R.id.lineas; it closes the screen.
     */
    public void pulsar_lineas(){
        finish();
    }

    /**
     * Funcion para obtener los clientes de spot
     */
    private void getClientes(){
        //en la primera pagina inicializamos las variables
        if (pagina==1) {
            loading = true;
            fin = false;
            // Cancels a page load queued by onLoadMore, so page 1 is not followed by a second
            // request for page 2 while it is still in flight.
            handler.removeCallbacks(cargarSiguientePagina);    //cancelamos hilo
            if (!isFinishing() && dialog != null) {
                dialog.show();
                dialog.setMessage(getString(R.string.cargando));
            }
        }
        // The call is asynchronous and returns at once. Results arrive in the callback, which
        // sends pagina and nRegistro as strings together with the entity and branch stored in
        // preferences.
        RestClient.createService(SpotApiService.class,"https://api.spot.example/api/index.php/").getClientes(String.valueOf(pagina), nRegistro, cp.getString(MisPreferencias.ENTIDAD_OMNITURNO), cp.getString(MisPreferencias.SUCURSAL_OMNITURNO),new Callback<ClientesSpotResponse>() {
            @Override
            public void success(ClientesSpotResponse clientesSpotResponse, Response response) {
                try {
                    // The dialog is shown only for page 1 but is dismissed after every response.
                    if (!isFinishing() && dialog != null)
                        dialog.dismiss();
                    loading = false;
                    crearClientes(clientesSpotResponse);
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void failure(RetrofitError error) {
                // Skipped once the screen is closing, so no dialog or message is shown on a closed
                // activity.
                if (!isFinishing()) {    //si el activity no ha sido cerrado
                    if (dialog != null)
                        dialog.dismiss();
                    //escondemos el progress y cancelamos la carga
                    loading = false;
                    // Any failure, including a network one, stops paging: fin is set and Paginate
                    // is told there is no more data.
                    fin=true;
                    paginate.setHasMoreDataToLoad(false);

                    // An HTTP error with a body is reported using the API's own message. Without a
                    // body, the NETWORK kind gets the no-internet message and any other kind an
                    // alert with the error text.
                    if (error.getResponse() != null && error.getResponse().getBody() != null) {
                        Utils.crearMensajeErrorApi(ListadoClientesSpot.this, error.getResponse().getBody());
                    } else if (error != null && error.getKind() != null && error.getKind().name() != null) {
                        if (error.getKind().name().equalsIgnoreCase("NETWORK"))
                            Utils.mostrarMensaje(ListadoClientesSpot.this, getString(R.string.msg_no_internet));
                        else
                            Utils.crearAlertaError(ListadoClientesSpot.this, error.getMessage());
                    }
                }
            }
        });
    }

    private void crearClientes(ClientesSpotResponse clientesSpotResponse){
        if (!isFinishing()) {
            if (clientesSpotResponse.isStatus()) {  //si la respuesta es correcta
                // A non-empty page is appended, and an empty or null list ends paging. For
                // example, if pages 1 to 3 hold 20, 20 and 5 clients, the list reaches 45 rows and
                // an empty page 4 stops loading.
                if (clientesSpotResponse.getData() != null && clientesSpotResponse.getData().size() > 0) {
                    for (ClientesSpot clientesSpot : clientesSpotResponse.getData())
                        clientes.add(clientesSpot);
                    if (adapterCliente != null) {
                        adapterCliente.notifyDataSetChanged();
                    }
                    loading = false;
                } else {
                    paginate.setHasMoreDataToLoad(false);
                    fin = true;
                    loading = false;
                }
            } else {    //si la respuesta no es correcta cancelamos la carga
                paginate.setHasMoreDataToLoad(false);
                fin = true;
                loading = false;
                if (!isFinishing()) {
                    // A token error sends the user to the main screen on any page. Other error
                    // messages are shown only for page 1, so later pages stop without a message.
                    if(clientesSpotResponse.getCode().equalsIgnoreCase(Enumerados.ERROR_TOKEN)){
                        Utils.irPrincipal(this);
                    }else if (pagina==1){
                        Utils.crearAlertaError(this,clientesSpotResponse.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public synchronized void onLoadMore() {
        Log.d("Paginate", "onLoadMore");
        // Set at once so Paginate does not call again while the delay is pending.
        loading = true;
        handler.postDelayed(cargarSiguientePagina, networkDelay);
    }
    @Override
    public synchronized boolean isLoading() {
        return loading; //si esta cargando lo usa para ver si llego al final de la lista y que no repita el llamado
    }
    @Override
    public boolean hasLoadedAllItems() {
        // Always false; the end of the list is signalled through setHasMoreDataToLoad(false)
        // instead.
        return false;
    }

    /**
     * Holder for the custom loading row, keeping its text view.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView tvLoading;

        public VH(View itemView) {
            super(itemView);
            tvLoading = (TextView) itemView.findViewById(R.id.tv_loading_text);
        }
    }

    /**
     * Used only when customLoadingListItem is true; it inflates custom_loading_list_item for the
     * row shown while a page loads.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_loading_list_item, parent, false);
            VH vh = new VH(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            // Shows how many rows the adapter holds so far.
            vh.tvLoading.setText(String.format("Total beneficios cargados %d.\nCargando m\u00e1s...", adapterCliente.getItemCount()));
            // Under a staggered grid, the loading row spans all columns.
            if (lista.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)vh.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }
    }

    /**
     * Redraws the list from clientes without fetching anything.
     */
    public void reiniciarLista(){
        if(adapterCliente!=null)
            adapterCliente.notifyDataSetChanged();
    }

}
