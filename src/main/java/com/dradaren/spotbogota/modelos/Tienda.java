/*
 * Holds one store record parsed by Gson from a server response, and copies it into the app's
 * key-value preferences through the static guardarPreferenciasTienda. Each field is bound to a
 * JSON key through @SerializedName. Nested objects and lists carry the worker, ticket settings,
 * country settings, printers, discounts, tips and payment methods. The save method walks the
 * record in a fixed order and writes many keys only when their value is present, so a later
 * response leaves those keys untouched when it lacks them. The identity and contact keys are
 * copied without checks. Several lists contribute only their first element, and some are stored
 * back as JSON text.
 */
package com.dradaren.spotbogota.modelos;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dradaren.spotbogota.R;
import com.dradaren.spotbogota.herramientas.CPreferencias;
import com.dradaren.spotbogota.herramientas.Enumerados;
import com.dradaren.spotbogota.herramientas.MisPreferencias;

import java.util.ArrayList;

/**
 * Plain data holder: every value, including counts, coordinates and on/off flags, is kept as a
 * String or nested model exactly as received, so callers parse or compare text themselves; the
 * save method compares flags against "0" and "1".
 */
public class Tienda {

    /**
     * Copied to ID_TIENDA on every save without a null check, so a response lacking it still
     * overwrites the stored id.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("nombre")
    @Expose
    private String name;
    /**
     * Copied unchecked to DIRECCION_TIENDA.
     */
    @SerializedName("direccion")
    @Expose
    private String address;
    @SerializedName("descripcion")
    @Expose
    private String description;
    /**
     * Bound to the JSON key "tfl". The save method does not read this field for the store phone;
     * it takes that from tlf instead.
     */
    @SerializedName("tfl")
    @Expose
    private String phone;
    /**
     * Copied unchecked to EMAIL_TIENDA.
     */
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Copied unchecked to RUC_TIENDA.
     */
    @SerializedName("ruc")
    @Expose
    private String ruc;
    @SerializedName("cif")
    @Expose
    private String cif;
    @SerializedName("cp")
    @Expose
    private String cp;
    @SerializedName("localidad")
    @Expose
    private String localidad;
    /**
     * Not the value saved under LOGO_TIENDA; that key receives image.
     */
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * Supplies LOGO_TIENDA when the store is saved, in place of logo.
     */
    @SerializedName("imagen")
    @Expose
    private String image;
    @SerializedName("orden")
    @Expose
    private String orden;
    /**
     * Coordinates stay as text and are copied unchanged to LATITUD_TIENDA and LONGITUD_TIENDA, so
     * no numeric check happens here.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("plantilla")
    @Expose
    private String template;
    @SerializedName("shop_administrator_id")
    @Expose
    private String shopAdministratorId;
    @SerializedName("shop_tipos_id")
    @Expose
    private String shopTypesId;
    @SerializedName("recomendado")
    @Expose
    private String recommended;
    @SerializedName("contado")
    @Expose
    private String contado;
    @SerializedName("credito")
    @Expose
    private String credito;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("total_stars")
    @Expose
    private String totalStars;
    @SerializedName("total_veces")
    @Expose
    private String totalTimes;
    @SerializedName("hits")
    @Expose
    private String hits;
    @SerializedName("contrareembolso")
    @Expose
    private String contrareembolso;
    @SerializedName("metadata")
    @Expose
    private String metadata;
    @SerializedName("conectar_iship")
    @Expose
    private String conectIship;
    /**
     * Saved under ID_PAIS only when non-null, so a missing country id keeps the previously stored
     * one.
     */
    @SerializedName("shop_paises_id")
    @Expose
    private String shop_paises_id;
    /**
     * Optional nested worker. When it is null, the employee id, PIN, printer flag, username and
     * profile keys are all skipped rather than cleared.
     */
    @SerializedName("trabajador")
    @Expose
    private Trabajador trabajador;
    /**
     * Optional ticket formatting block that supplies the separators, the currency and the currency
     * position; the decimal separator alone decides CONFIGURACION_TICKET.
     */
    @SerializedName("config_ticket")
    @Expose
    private ConfiguracionTicket config_ticket;
    @SerializedName("tipo_sitio")
    @Expose
    private String typeSite;
    /**
     * Only the first entry matters to the save method: its padre_id becomes TIPO_TIENDA.
     */
    @SerializedName("tiponegocio")
    @Expose
    private ArrayList<TipoNegocio> tiponegocio;
    /**
     * Stored whole as a JSON array under DESCUENTOS when non-empty.
     */
    @SerializedName("descuentos")
    @Expose
    private ArrayList<Descuento> descuentos;
    /**
     * Server tips, appended after a locally built "no tip" entry before being stored.
     */
    @SerializedName("propinas")
    @Expose
    private ArrayList<Propina> propinas;
    /**
     * Only the first entry's banco value is saved, under BANCO.
     */
    @SerializedName("banco")
    @Expose
    private ArrayList<Banco> banco;
    /**
     * Only the first entry is read, for the receipt printer IP, the fiscal printer and the print
     * zones.
     */
    @SerializedName("ips")
    @Expose
    private ArrayList<IP> ips;
    /**
     * Bound to the JSON key "datosanonimo"; only the first element is serialized and saved under
     * CLIENTE.
     */
    @SerializedName("datosanonimo")
    @Expose
    private ArrayList<Cliente> cliente;
    /**
     * Stored whole as a JSON array under METODOS_PAGOS when non-empty.
     */
    @SerializedName("payment_method")
    @Expose
    private ArrayList<MetodoPago> payment_method;
    /**
     * Copied unchecked to CODE_TIENDA.
     */
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * When present, written to two separate keys, TELEFONO_AUTOMATA and
     * NUMERO_GABY_COMPARTIR_WHATSAPP, with the same value.
     */
    @SerializedName("telefono_automata")
    @Expose
    private String telefono_automata;
    @SerializedName("token_shiwallet")
    @Expose
    private String token_shiwallet;
    @SerializedName("password_shiwallet")
    @Expose
    private String password_shiwallet;
    /**
     * Saved under TOKEN only when non-null, as the last step of the save.
     */
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Flag text: "0" stores CAJA_ABIERTA false and "1" stores true; any other value, or null,
     * leaves the stored flag unchanged.
     */
    @SerializedName("caja")
    @Expose
    private String caja;
    /**
     * Copied as text to MONTO when non-null.
     */
    @SerializedName("monto")
    @Expose
    private String monto;
    /**
     * The first entry supplies the API base URL, the CRM domain, the country code and the
     * reservation URLs. It also replaces the static Enumerados.MONEDA_DEFECTO.
     */
    @SerializedName("config_pais")
    @Expose
    private ArrayList<Pais> config_pais;
    /**
     * Bound to the JSON key "tlf"; this, not phone, is what becomes TELEFONO_TIENDA.
     */
    @SerializedName("tlf")
    @Expose
    private String tlf;
    /**
     * Optional settings block for delivery, bank account data, fiscal printing and receipts.
     */
    @SerializedName("configuracion")
    @Expose
    private Configuracion configuracion;
    /**
     * Saved under the TIPO_NEGOCIO key when non-null; the separate TIPO_TIENDA key comes from
     * tiponegocio.
     */
    @SerializedName("plan_id")
    @Expose
    private String plan_id;
    /**
     * Optional block whose sub-values are each saved only when non-null.
     */
    @SerializedName("omniturno")
    @Expose
    private Omniturno omniturno;

    /**
     * Returns the value the save method writes as the store phone, which is different from
     * getPhone.
     */
    public String getTlf() {
        return tlf;
    }

    public void setTlf(String tlf) {
        this.tlf = tlf;
    }

    public String getCaja() {
        return caja;
    }

    public void setCaja(String caja) {
        this.caja = caja;
    }

    public String getMonto() {
        return monto;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    public String getToken_shiwallet() {
        return token_shiwallet;
    }

    public void setToken_shiwallet(String token_shiwallet) {
        this.token_shiwallet = token_shiwallet;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<TipoNegocio> getTiponegocio() {
        return tiponegocio;
    }

    public void setTiponegocio(ArrayList<TipoNegocio> tiponegocio) {
        this.tiponegocio = tiponegocio;
    }

    public String getShop_paises_id() {
        return shop_paises_id;
    }

    public void setShop_paises_id(String shop_paises_id) {
        this.shop_paises_id = shop_paises_id;
    }

    public String getTelefono_automata() {
        return telefono_automata;
    }

    public void setTelefono_automata(String telefono_automata) {
        this.telefono_automata = telefono_automata;
    }

    public ArrayList<Descuento> getDescuentos() {
        return descuentos;
    }

    public void setDescuentos(ArrayList<Descuento> descuentos) {
        this.descuentos = descuentos;
    }

    public ArrayList<Propina> getPropinas() {
        return propinas;
    }

    public void setPropinas(ArrayList<Propina> propinas) {
        this.propinas = propinas;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ArrayList<MetodoPago> getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(ArrayList<MetodoPago> payment_method) {
        this.payment_method = payment_method;
    }

    public ArrayList<Cliente> getCliente() {
        return cliente;
    }

    public void setCliente(ArrayList<Cliente> cliente) {
        this.cliente = cliente;
    }

    public String getId() {
        return id;
    }

    public ArrayList<Pais> getConfig_pais() {
        return config_pais;
    }

    public void setConfig_pais(ArrayList<Pais> config_pais) {
        this.config_pais = config_pais;
    }

    public ArrayList<Banco> getBanco() {
        return banco;
    }

    public void setBanco(ArrayList<Banco> banco) {
        this.banco = banco;
    }

    public ArrayList<IP> getIps() {
        return ips;
    }

    public void setIps(ArrayList<IP> ips) {
        this.ips = ips;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getShopAdministratorId() {
        return shopAdministratorId;
    }

    public void setShopAdministratorId(String shopAdministratorId) {
        this.shopAdministratorId = shopAdministratorId;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTotalStars() {
        return totalStars;
    }

    public void setTotalStars(String totalStars) {
        this.totalStars = totalStars;
    }

    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getContado() {
        return contado;
    }

    public void setContado(String contado) {
        this.contado = contado;
    }

    public String getContrareembolso() {
        return contrareembolso;
    }

    public void setContrareembolso(String contrareembolso) {
        this.contrareembolso = contrareembolso;
    }

    public String getCredito() {
        return credito;
    }

    public void setCredito(String credito) {
        this.credito = credito;
    }

    public String getOrden() {
        return orden;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }

    public String getShopTypesId() {
        return shopTypesId;
    }

    public void setShopTypesId(String shopTypesId) {
        this.shopTypesId = shopTypesId;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTypeSite() {
        return typeSite;
    }

    public void setTypeSite(String typeSite) {
        this.typeSite = typeSite;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getConectIship() {
        return conectIship;
    }

    public void setConectIship(String conectIship) {
        this.conectIship = conectIship;
    }

    public Configuracion getConfiguracion() {
        return configuracion;
    }

    public void setConfiguracion(Configuracion configuracion) {
        this.configuracion = configuracion;
    }

    public String getPassword_shiwallet() {
        return password_shiwallet;
    }

    public void setPassword_shiwallet(String password_shiwallet) {
        this.password_shiwallet = password_shiwallet;
    }

    public Trabajador getTrabajador() {
        return trabajador;
    }

    public void setTrabajador(Trabajador trabajador) {
        this.trabajador = trabajador;
    }

    public ConfiguracionTicket getConfig_ticket() {
        return config_ticket;
    }

    public void setConfig_ticket(ConfiguracionTicket config_ticket) {
        this.config_ticket = config_ticket;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public Omniturno getOmniturno() {
        return omniturno;
    }

    public void setOmniturno(Omniturno omniturno) {
        this.omniturno = omniturno;
    }

    /**
     * Guarda en preferencias la informacion de tienda
     *
     * @param tienda tienda encontrada
     */

    public static void guardarPreferenciasTienda(Activity activity, CPreferencias mPreferences, Tienda tienda) {
        //sincronizacion
        if (mPreferences.getString(MisPreferencias.SINCRONIZACION) == null) {
            // A null SINCRONIZACION means the key was never written, so the first save seeds it
            // with "1"; later saves keep whatever value is already stored.
            mPreferences.setString(MisPreferencias.SINCRONIZACION, "1");
        }

        //tipo negocio
        if (tienda.getPlan_id() != null) {
            // plan_id is what lands under TIPO_NEGOCIO; the business type list further down feeds
            // the separate TIPO_TIENDA key.
            mPreferences.setString(MisPreferencias.TIPO_NEGOCIO, tienda.getPlan_id());
        }

        if (tienda.getShop_paises_id() != null) {
            mPreferences.setString(MisPreferencias.ID_PAIS, tienda.getShop_paises_id());
        }

        //tiempo sincronizacion
        if (mPreferences.getInt(MisPreferencias.TIEMPO_SINCRONIZACION) == 0) {
            // A stored 0 is treated as unset and replaced by 1, so this method never leaves the
            // interval at 0.
            mPreferences.setInt(MisPreferencias.TIEMPO_SINCRONIZACION, 1);
        }

        // Written without null checks, so a response without an id or name replaces the stored
        // values with what the getters return.
        mPreferences.setString(MisPreferencias.ID_TIENDA, tienda.getId());
        mPreferences.setString(MisPreferencias.NOMBRE_TIENDA, tienda.getName());
        // The worker's keys are written only when the response has a worker.
        if (tienda.getTrabajador() != null) {
            // The employee id and PIN are copied as received, whether or not they are null.
            mPreferences.setString(MisPreferencias.ID_EMPLEADO, tienda.getTrabajador().getId());
            mPreferences.setString(MisPreferencias.PIN_EMPLEADO, tienda.getTrabajador().getPin());

            if (tienda.getTrabajador().getTiene_impresoras() != null) {
                // The comparison ignores case, and only "0" turns printing off; any other text,
                // such as "1" or "2", turns it on. A null value leaves ACTIVAR_IMPRESORA as it
                // was.
                if (tienda.getTrabajador().getTiene_impresoras().equalsIgnoreCase("0")) {
                    mPreferences.setBoolean(MisPreferencias.ACTIVAR_IMPRESORA, false);
                } else {
                    mPreferences.setBoolean(MisPreferencias.ACTIVAR_IMPRESORA, true);
                }
            }

            // The username is still inside the worker check, so it is kept from the previous save
            // when the response has no worker.
            mPreferences.setString(MisPreferencias.NOMBRE_USUARIO, tienda.getTrabajador().getUsername());
        }
        // These contact and identity keys are overwritten on every save, even with null. The phone
        // comes from tlf, and the logo key a few lines below comes from image.
        mPreferences.setString(MisPreferencias.TELEFONO_TIENDA, tienda.getTlf());
        mPreferences.setString(MisPreferencias.DIRECCION_TIENDA, tienda.getAddress());
        mPreferences.setString(MisPreferencias.LATITUD_TIENDA, tienda.getLatitude());
        mPreferences.setString(MisPreferencias.LONGITUD_TIENDA, tienda.getLongitude());
        mPreferences.setString(MisPreferencias.EMAIL_TIENDA, tienda.getEmail());
        mPreferences.setString(MisPreferencias.RUC_TIENDA, tienda.getRuc());
        mPreferences.setString(MisPreferencias.LOGO_TIENDA, tienda.getImage());
        mPreferences.setString(MisPreferencias.CODE_TIENDA, tienda.getCode());

        //numero telefono/whatsapp para llamadas asistente y compartir ticket
        if (tienda.getTelefono_automata() != null) {
            // Both keys receive the same number; when the field is null, both keep their earlier
            // values.
            mPreferences.setString(MisPreferencias.TELEFONO_AUTOMATA, tienda.getTelefono_automata());
            mPreferences.setString(MisPreferencias.NUMERO_GABY_COMPARTIR_WHATSAPP, tienda.getTelefono_automata());
        }

        //password shi wallet
        if (tienda.getPassword_shiwallet() != null) {
            // Saved only when present, so a response without it keeps the stored value.
            mPreferences.setString(MisPreferencias.PASSWORD_SHIWALLET, tienda.getPassword_shiwallet());
        }

        //Perfiles del usuario
        if (tienda.getTrabajador() != null && tienda.getTrabajador().getPerfil() != null){
            // The profile needs both a worker and a nested profile. These three keys are then
            // copied unchecked, and TIENE_PIN is filled from getMkt.
            mPreferences.setString(MisPreferencias.TIENE_PIN, tienda.getTrabajador().getPerfil().getMkt());
            mPreferences.setString(MisPreferencias.DESCUENTOS_EMPLEADO, tienda.getTrabajador().getPerfil().getDescuentos());
            mPreferences.setString(MisPreferencias.ELABORACION_EMPLEADO, tienda.getTrabajador().getPerfil().getElaboracion());

            // Profile choice in priority order. If mkt is "1", the profile is marketing, whatever
            // venta and maestros say. Otherwise, with both venta and maestros present, venta "1"
            // and maestros "0" gives seller, and any other pair, for example venta "1" with
            // maestros "1", gives administrator. If mkt is not "1" and either venta or maestros is
            // null, PERFIL_USUARIO is not written.
            if (tienda.getTrabajador().getPerfil().getMkt() != null && tienda.getTrabajador().getPerfil().getMkt().equalsIgnoreCase("1")){
                mPreferences.setString(MisPreferencias.PERFIL_USUARIO, Enumerados.PERFIL_MKT);
            } else if (tienda.getTrabajador().getPerfil().getVenta() != null && tienda.getTrabajador().getPerfil().getMaestros() != null){

                if (tienda.getTrabajador().getPerfil().getVenta().equalsIgnoreCase("1") && tienda.getTrabajador().getPerfil().getMaestros().equalsIgnoreCase("0")){
                    mPreferences.setString(MisPreferencias.PERFIL_USUARIO, Enumerados.PERFIL_VENDEDOR);
                } else {
                    mPreferences.setString(MisPreferencias.PERFIL_USUARIO, Enumerados.PERFIL_ADMINISTRADOR);
                }

            }
        }

        //token shi wallet
        if (tienda.getToken_shiwallet() != null) {
            // Written only when non-null, so an absent token keeps the one from an earlier save.
            mPreferences.setString(MisPreferencias.TOKEN_SHIWALLET, tienda.getToken_shiwallet());
        }

        //controlar listas
        if (tienda.getIps() != null && tienda.getIps().size() > 0) {
            //Current ip
            mPreferences.setString(MisPreferencias.IP_IMPRESION, tienda.getIps().get(0).getBoleta());

            // Only ips[0] is consulted: its boleta value was just stored as IP_IMPRESION. Here its
            // first billing printer, if any, supplies both the fiscal printer id and its IP, and
            // the other printers in the list are ignored.
            if (tienda.getIps().get(0).getImpresora_facturacion() != null && tienda.getIps().get(0).getImpresora_facturacion().size() > 0) {
                //impresora fiscal
               mPreferences.setString(MisPreferencias.IMPRESORA_FISCAL,
                       tienda.getIps().get(0).getImpresora_facturacion().get(0).getId());
               //ip impresora fiscal
               mPreferences.setString(MisPreferencias.IP_FISCAL, tienda.getIps().get(0).getImpresora_facturacion().get(0).getIp());
            }

            // The zones likewise come only from ips[0]; an empty or missing list leaves
            // ZONAS_SELECCIONADAS as previously stored.
            if (tienda.getIps().get(0).getZonas_impresion() != null && tienda.getIps().get(0).getZonas_impresion().size() > 0){
                ArrayList<ZonaImpresion> lista_zonas = tienda.getIps().get(0).getZonas_impresion();

                if (lista_zonas != null && lista_zonas.size() > 0){
                    // The whole zone list is turned into one JSON array string by Gson and stored
                    // as text, not as separate preference keys.
                    String stringZonas = new Gson().toJson(lista_zonas);
                    mPreferences.setString(MisPreferencias.ZONAS_SELECCIONADAS, stringZonas);
                }
            }
        }

        if (tienda.getTiponegocio() != null && tienda.getTiponegocio().size() > 0) {
            // Only the first business type's padre_id is kept; for a store listing two types, the
            // second is dropped.
            mPreferences.setString(MisPreferencias.TIPO_TIENDA, tienda.getTiponegocio().get(0).getPadre_id());
        }

        //datos cliente
        ArrayList<Cliente> lista_cliente = tienda.getCliente();
        if (lista_cliente != null && lista_cliente.size() > 0) {
            // Only the first client is stored, as a single JSON object rather than an array.
            String stringCliente = new Gson().toJson(lista_cliente.get(0));
            mPreferences.setString(MisPreferencias.CLIENTE, stringCliente);
        }

        //descuentos
        ArrayList<Descuento> lista_descuentos = tienda.getDescuentos();
        if (lista_descuentos != null && lista_descuentos.size() > 0) {
            // Stored as a JSON array; an empty or missing list does not clear any earlier
            // DESCUENTOS value.
            String stringDescuentos = new Gson().toJson(lista_descuentos);
            mPreferences.setString(MisPreferencias.DESCUENTOS, stringDescuentos);
        }

        //propinas
        ArrayList<Propina> lista_propinas = new ArrayList<Propina>();
        // The default "no tip" entry, with id "0", percentage "0" and a localized name from
        // R.string.sin_propina, is built first so it is always element 0. For example, two server
        // tips yield a stored list of three.
        Propina propina = new Propina();
        propina.setId("0");
        propina.setNombre(activity.getString(R.string.sin_propina));
        propina.setPorcentaje("0");
        lista_propinas.add(propina);

        // Server tips follow the default entry in the order received; without a list only the
        // default entry is stored.
        if (tienda.getPropinas() != null) {
            // Server tips keep the order they arrived in and are appended without filtering
            // duplicates.
            for (Propina item : tienda.getPropinas()) {
                lista_propinas.add(item);
            }
        }

        if (lista_propinas.size() > 0) {
            // Unlike discounts, PROPINAS is rewritten on every save, because the list always holds
            // at least the default entry.
            String stringPropinas = new Gson().toJson(lista_propinas);
            mPreferences.setString(MisPreferencias.PROPINAS, stringPropinas);
        }
        //omniturno
        if (tienda.getOmniturno() != null) {
            // Each Omniturno sub-value is guarded on its own, so a response carrying only some of
            // them updates those keys and keeps the rest from earlier saves.
            if (tienda.getOmniturno().getQr() != null) {
                mPreferences.setString(MisPreferencias.QR_OMNITURNO, tienda.getOmniturno().getQr());
            }

            if (tienda.getOmniturno().getAforo() != null) {
                mPreferences.setString(MisPreferencias.AFORO_OMNITURNO, tienda.getOmniturno().getAforo());
            }

            if (tienda.getOmniturno().getEmplado_pwd() != null) {
                mPreferences.setString(MisPreferencias.PWD_OMNITURNO, tienda.getOmniturno().getEmplado_pwd());
            }

            if (tienda.getOmniturno().getSeccion_id() != null) {
                mPreferences.setString(MisPreferencias.SECCION_OMNITURNO, tienda.getOmniturno().getSeccion_id());
            }

            if (tienda.getOmniturno().getEmplado_usu() != null) {
                mPreferences.setString(MisPreferencias.USER_OMNITURNO, tienda.getOmniturno().getEmplado_usu());
            }

            if (tienda.getOmniturno().getEntidad_id() != null) {
                mPreferences.setString(MisPreferencias.ENTIDAD_OMNITURNO, tienda.getOmniturno().getEntidad_id());
            }

            if (tienda.getOmniturno().getUrl_menu_pdf() != null) {
                mPreferences.setString(MisPreferencias.URL_PDF_MENU_OMNITURNO, tienda.getOmniturno().getUrl_menu_pdf());
            }

            if (tienda.getOmniturno().getFila_id() != null) {
                mPreferences.setString(MisPreferencias.FILA_OMNITURNO, tienda.getOmniturno().getFila_id());
            }

            if (tienda.getOmniturno().getSucursal_id() != null) {
                mPreferences.setString(MisPreferencias.SUCURSAL_OMNITURNO, tienda.getOmniturno().getSucursal_id());
            }
        }

        //banco
        if (tienda.getBanco() != null && tienda.getBanco().size() > 0) {
            // Both the list and the first entry's banco value must be present before BANCO is
            // written.
            if (tienda.getBanco().get(0).getBanco() != null) {
                mPreferences.setString(MisPreferencias.BANCO, tienda.getBanco().get(0).getBanco());
            }
        }

        //configuracion pais
        if (tienda.getConfig_pais() != null && tienda.getConfig_pais().size() > 0) {
            //url api
            mPreferences.setString(MisPreferencias.BASE_URL, tienda.getConfig_pais().get(0).getUrl_api());
            //TELEFONO GABY
            mPreferences.setString(MisPreferencias.NUMERO_ASISTENTE_GABY, tienda.getConfig_pais().get(0).getUrl_destino_av());
            //DOMINIO CRM
            mPreferences.setString(MisPreferencias.CRM, tienda.getConfig_pais().get(0).getUrl_crm());
            //CODIGO PAIS
            mPreferences.setString(MisPreferencias.CODIGO_PAIS, tienda.getConfig_pais().get(0).getCodigo_pais());
            //moneda defecto
            Enumerados.MONEDA_DEFECTO = tienda.getConfig_pais().get(0).getMoneda();

            //RESERVAS
            String url_reservas = tienda.getConfig_pais().get(0).getUrl_reservas();
            // The base URL, assistant number, CRM domain and country code above come from
            // config_pais[0] without null checks. The static MONEDA_DEFECTO set just before is
            // what the MONEDA fallback near the end uses. Both reservation URLs append a fixed
            // path to url_reservas: a base B gives B + "/reservas_lte/estado_reservas.php" and B +
            // "/reservas_lte/restaurantes.php".
            mPreferences.setString(MisPreferencias.RESERVAS_SPA, url_reservas +  "/reservas_lte/estado_reservas.php");
            mPreferences.setString(MisPreferencias.RESERVAS_REST, url_reservas + "/reservas_lte/restaurantes.php");
        }

        //Delivery
        if (tienda.getConfiguracion() != null) {
            if (tienda.getConfiguracion().getDelivery() != null) {
                // Only "1" (ignoring case) enables delivery; any other non-null value, such as "0"
                // or "", disables it. A null value leaves the flag untouched.
                if (tienda.getConfiguracion().getDelivery().equalsIgnoreCase("1")) {
                    mPreferences.setBoolean(MisPreferencias.DELIVERY_ACTIVADO, true);
                } else {
                    mPreferences.setBoolean(MisPreferencias.DELIVERY_ACTIVADO, false);
                }
            }

            //comprobante de cuenta
            if(tienda.getConfiguracion().getComprobante_cuenta() != null){
                // The account receipt, beneficiary, account number and bank id are each written
                // only when non-null.
                mPreferences.setString(MisPreferencias.COMPROBANTE_CUENTA,tienda.getConfiguracion().getComprobante_cuenta());
            }

            //beneficiario
            if(tienda.getConfiguracion().getBeneficiario() != null){
                mPreferences.setString(MisPreferencias.BENEFICIARIO,tienda.getConfiguracion().getBeneficiario());
            }

            //numero de cuenta
            if(tienda.getConfiguracion().getNumero_cuenta() != null){
                mPreferences.setString(MisPreferencias.CUENTA,tienda.getConfiguracion().getNumero_cuenta());
            }

            //id banco
            if(tienda.getConfiguracion().getBanco_id() != null){
                mPreferences.setString(MisPreferencias.ID_BANCO,tienda.getConfiguracion().getBanco_id());
            }

            //impresion fiscal
            if (tienda.getConfiguracion().getPrinterfiscal() != null) {
                // Unlike delivery, only the exact values "0" and "1" change IMPRESION_FISCAL; any
                // other text leaves it as stored.
                if (tienda.getConfiguracion().getPrinterfiscal().equalsIgnoreCase("0")) {
                    mPreferences.setBoolean(MisPreferencias.IMPRESION_FISCAL, false);
                }

                if (tienda.getConfiguracion().getPrinterfiscal().equalsIgnoreCase("1")) {
                    mPreferences.setBoolean(MisPreferencias.IMPRESION_FISCAL, true);
                }
            }

            // Same two-value rule as fiscal printing: "0" or "1" sets BOLETA, and anything else
            // leaves it unchanged.
            if (tienda.getConfiguracion().getTieneboleta() != null) {
                if (tienda.getConfiguracion().getTieneboleta().equalsIgnoreCase("0")) {
                    mPreferences.setBoolean(MisPreferencias.BOLETA, false);
                }

                if (tienda.getConfiguracion().getTieneboleta().equalsIgnoreCase("1")) {
                    mPreferences.setBoolean(MisPreferencias.BOLETA, true);
                }
            }
        }

        if (tienda.getConfig_ticket() != null) {
            // CONFIGURACION_TICKET depends only on the decimal separator. A non-empty value stores
            // the separator and sets the flag true. A null or empty value sets the flag false but
            // leaves any previously stored separator in place.
            if (tienda.getConfig_ticket().getSep_decimales() != null &&
                    !tienda.getConfig_ticket().getSep_decimales().equalsIgnoreCase("")) {
                mPreferences.setString(MisPreferencias.SEPARACION_DECIMALES, tienda.getConfig_ticket().getSep_decimales());
                mPreferences.setBoolean(MisPreferencias.CONFIGURACION_TICKET, true);
            } else {
                mPreferences.setBoolean(MisPreferencias.CONFIGURACION_TICKET, false);
            }

            if (tienda.getConfig_ticket().getSep_miles() != null &&
                    !tienda.getConfig_ticket().getSep_miles().equalsIgnoreCase("")) {
                // The thousands separator is stored only when non-empty, independently of the flag
                // above.
                mPreferences.setString(MisPreferencias.SEPARACION_MILES, tienda.getConfig_ticket().getSep_miles());
            }

            if (tienda.getConfig_ticket().getMoneda() != null &&
                    !tienda.getConfig_ticket().getMoneda().equalsIgnoreCase("")) {
                // A currency from the ticket settings is written here, before the fallback at the
                // end, so it takes precedence over the country default.
                mPreferences.setString(MisPreferencias.MONEDA, tienda.getConfig_ticket().getMoneda());

            }

            if (tienda.getConfig_ticket().getPosicion() != null &&
                    !tienda.getConfig_ticket().getPosicion().equalsIgnoreCase("")) {
                mPreferences.setString(MisPreferencias.POSICION_MONEDA, tienda.getConfig_ticket().getPosicion());
            } else {
                // POSICION_MONEDA falls back to "1" when the position is missing or empty. This
                // happens only when config_ticket itself exists; otherwise the key is not touched.
                mPreferences.setString(MisPreferencias.POSICION_MONEDA, "1");
            }
        }

        //metodos de pago
        ArrayList<MetodoPago> lista_payment = tienda.getPayment_method();
        if (lista_payment != null && lista_payment.size() > 0) {
            // Stored as a JSON array; an empty or missing list leaves earlier payment methods in
            // place.
            String stringPayment = new Gson().toJson(lista_payment);
            mPreferences.setString(MisPreferencias.METODOS_PAGOS, stringPayment);
        }

        //estado caja
        if (tienda.getCaja() != null) {
            if (tienda.getCaja().equalsIgnoreCase("0")) {
                mPreferences.setBoolean(MisPreferencias.CAJA_ABIERTA, false);
            }

            if (tienda.getCaja().equalsIgnoreCase("1")) {
                // The comparison ignores case but accepts only "0" and "1"; for example, "2"
                // changes nothing.
                mPreferences.setBoolean(MisPreferencias.CAJA_ABIERTA, true);
            }
        }

        //monto
        if (tienda.getMonto() != null) {
            // Copied as text with no numeric parsing.
            mPreferences.setString(MisPreferencias.MONTO, tienda.getMonto());
        }

        // Runs after both currency sources. If neither the ticket settings nor an earlier save
        // left a non-empty MONEDA, the static default is used: the currency from config_pais[0] of
        // this response if it was present, otherwise whatever MONEDA_DEFECTO already held.
        if (mPreferences.getString(MisPreferencias.MONEDA) == null ||
                mPreferences.getString(MisPreferencias.MONEDA).equalsIgnoreCase("")) {
            mPreferences.setString(MisPreferencias.MONEDA, Enumerados.MONEDA_DEFECTO);
        }

        //token
        if (tienda.getToken() != null) {
            // Written last and only when non-null, so a response without a token keeps the
            // previously stored one.
            mPreferences.setString(MisPreferencias.TOKEN, tienda.getToken());
        }
    }
}
