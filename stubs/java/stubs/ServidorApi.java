// Stand-in for the app's API servers (api.pos.example, api.pos-registro.example, api.service.example,
// api.spot.example and the url_api that the country list hands out), which can't be had here: one
// small HTTPS server on 127.0.0.1:443 that serves only the calls the app makes and keeps its state
// in memory. Businesses register and log in, each login gets a fresh token, each business has one
// branch whose occupancy is counted, temperatures are recorded as visits that make the visitors
// list, and the spot settings are saved. The reference lists come from stubs/datos/referencias.json.
// Run it alone with `mvn test-compile exec:java -Dexec.mainClass=stubs.ServidorApi` (see README).
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServidorApi {
    /** The code the app reads as an expired token (its Enumerados.ERROR_TOKEN). */
    static final String ERROR_TOKEN = "401";
    /** Temperatures from this value up count as symptoms. */
    static final double FIEBRE = 37.5;

    private static HttpsServer servidor;

    private final JsonObject referencias;
    private final List<Negocio> negocios = new ArrayList<>();
    private final Map<String, Negocio> tokens = new HashMap<>();

    static class Negocio {
        String id, nit, nombre, direccion, email, ciudad, contacto, telefono, password, tipo, latitude,
                longitude, delivery, paisId, urlMenu = "";
        int aforo;
        final Deque<String> dentro = new ArrayDeque<>();
        final List<JsonObject> visitas = new ArrayList<>();

        String sucursal() {
            return "1" + id;
        }
    }

    ServidorApi() {
        referencias = new Gson().fromJson(new InputStreamReader(
                ServidorApi.class.getResourceAsStream("/referencias.json"), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Starts the server once; a server already listening on the port is left to serve. */
    public static synchronized void iniciar() throws Exception {
        if (servidor != null) {
            return;
        }
        char[] clave = "changeit".toCharArray();
        KeyStore almacen = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stubs.keystore", "target/tls/server.p12"))) {
            almacen.load(in, clave);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(almacen, clave);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            return;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ServidorApi api = new ServidorApi();
        https.createContext("/", api::atender);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        servidor = https;
    }

    public static void main(String[] args) throws Exception {
        iniciar();
        System.out.println("Stub API server on https://127.0.0.1:443 (Ctrl+C stops it)");
    }

    private void atender(HttpExchange ex) throws IOException {
        JsonObject respuesta;
        int http = 200;
        String autorizacion = ex.getRequestHeaders().getFirst("Authorization");
        if (autorizacion == null || !autorizacion.startsWith("Basic ")) {
            http = 401;
            respuesta = fallo(ERROR_TOKEN, "Falta la autenticación básica");
        } else {
            String ruta = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/api(/index\\.php)?/", "/");
            String cuerpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> campos = formulario("GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery() : cuerpo);
            try {
                synchronized (this) {
                    respuesta = responder(ex.getRequestMethod() + " " + ruta, campos, cuerpo);
                }
            } catch (RuntimeException e) {
                http = 400;
                respuesta = fallo("400", e.getMessage());
            }
            if (respuesta == null) {
                http = 404;
                respuesta = fallo("404", "No existe " + ruta);
            }
        }
        byte[] bytes = respuesta.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonObject responder(String llamada, Map<String, String> campos, String cuerpo) {
        switch (llamada) {
            case "GET /registro/listarPaises":
                return ok(referencias.get("paises"), "");
            case "GET /registro/listartiposnegocio":
                return ok(referencias.get("tipos"), "");
            case "GET /admin/listarLocalidades":
                return ok(referencias.get("localidades"), "");
            case "GET /admin/listarZonas":
                return ok(referencias.get("zonas"), "");
            case "POST /registro/newregistroapp":
                return registrar(campos);
            case "PUT /pos/login":
                return login(campos.get("username"), campos.get("password"));
            case "POST /tienda/actualizarTemperaturaCliente":
                return temperatura(tokens.get(campos.get("token")), campos.get("conector_id"), campos.get("temperatura"));
            case "POST /tienda/actualizarDatosSmallshiSpot":
                return guardarSpot(tokens.get(campos.get("token")), campos);
            case "POST /checkTicketLocal":
                return entrar(JsonParser.parseString(cuerpo).getAsJsonObject());
            case "POST /cambiarContadorLocal":
                return salir(JsonParser.parseString(cuerpo).getAsJsonObject());
            case "GET /servicios/getDatosClientes":
                return visitantes(campos);
            default:
                if (llamada.startsWith("GET /dentroLocal/")) {
                    return aforo(llamada.split("/")[2]);
                }
                return null;
        }
    }

    private JsonObject registrar(Map<String, String> f) {
        for (String campo : new String[]{"nit", "nempresa", "direccion", "email", "ciudad", "ncontacto", "telefono",
                "password", "tipo", "pais_id", "aforo"}) {
            if (f.get(campo) == null || f.get(campo).trim().isEmpty()) {
                return fallo("0", "Falta el campo " + campo);
            }
        }
        int aforo;
        try {
            aforo = Integer.parseInt(f.get("aforo").trim());
        } catch (NumberFormatException e) {
            return fallo("0", "El aforo debe ser un número");
        }
        for (Negocio otro : negocios) {
            if (otro.email.equalsIgnoreCase(f.get("email"))) {
                return fallo("0", "Ya existe un negocio con ese correo");
            }
            if (otro.nit.trim().equals(f.get("nit").trim())) {
                return fallo("0", "Ya existe un negocio con ese NIT");
            }
        }
        Negocio n = new Negocio();
        n.id = String.valueOf(negocios.size() + 1);
        n.nit = f.get("nit");
        n.nombre = f.get("nempresa");
        n.direccion = f.get("direccion");
        n.email = f.get("email");
        n.ciudad = f.get("ciudad");
        n.contacto = f.get("ncontacto");
        n.telefono = f.get("telefono");
        n.password = f.get("password");
        n.tipo = f.get("tipo");
        n.latitude = f.get("latitude");
        n.longitude = f.get("longitude");
        n.delivery = f.get("delivery");
        n.paisId = f.get("pais_id");
        n.aforo = aforo;
        negocios.add(n);
        return ok(null, "Negocio registrado");
    }

    private JsonObject login(String usuario, String password) {
        for (Negocio n : negocios) {
            if (n.email.equalsIgnoreCase(usuario) && n.password.equals(password)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, n);
                JsonObject data = new JsonObject();
                data.add("tienda", tienda(n, token));
                return ok(data, "Bienvenido");
            }
        }
        return fallo("0", "Usuario o contraseña incorrectos");
    }

    private JsonObject tienda(Negocio n, String token) {
        JsonObject perfil = new JsonObject();
        perfil.addProperty("id", "1");
        perfil.addProperty("nombre", "Administrador");
        perfil.addProperty("venta", "1");
        perfil.addProperty("maestros", "1");
        perfil.addProperty("mkt", "0");
        perfil.addProperty("descuentos", "1");
        perfil.addProperty("elaboracion", "1");
        JsonObject trabajador = new JsonObject();
        trabajador.addProperty("id", n.id);
        trabajador.addProperty("pin", "0000");
        trabajador.addProperty("tiene_impresoras", "0");
        trabajador.addProperty("username", n.contacto);
        trabajador.add("perfil", perfil);
        JsonObject tipo = new JsonObject();
        tipo.addProperty("padre_id", n.tipo);
        JsonArray tipos = new JsonArray();
        tipos.add(tipo);
        JsonArray paises = new JsonArray();
        for (JsonElement pais : referencias.getAsJsonArray("paises")) {
            if (pais.getAsJsonObject().get("id").getAsString().equals(n.paisId)) {
                paises.add(pais);
            }
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("moneda", paises.size() > 0 ? paises.get(0).getAsJsonObject().get("moneda").getAsString() : "$");
        ticket.addProperty("sep_miles", ".");
        ticket.addProperty("sep_decimales", ",");
        ticket.addProperty("posicion", "1");
        JsonObject omniturno = new JsonObject();
        omniturno.addProperty("aforo", String.valueOf(n.aforo));
        omniturno.addProperty("url_menu_pdf", n.urlMenu);
        omniturno.addProperty("qr", "https://api.spot.example/qr/" + n.id + ".pdf");
        omniturno.addProperty("entidad_id", n.id);
        omniturno.addProperty("sucursal_id", n.sucursal());
        omniturno.addProperty("seccion_id", "2" + n.id);
        omniturno.addProperty("fila_id", "3" + n.id);
        JsonObject t = new JsonObject();
        t.addProperty("id", n.id);
        t.addProperty("nombre", n.nombre);
        t.addProperty("direccion", n.direccion);
        t.addProperty("email", n.email);
        t.addProperty("tlf", n.telefono);
        t.addProperty("ruc", n.nit);
        t.addProperty("latitude", n.latitude);
        t.addProperty("longitude", n.longitude);
        t.addProperty("shop_paises_id", n.paisId);
        t.addProperty("token", token);
        t.add("trabajador", trabajador);
        t.add("tiponegocio", tipos);
        t.add("propinas", new JsonArray());
        t.add("config_pais", paises);
        t.add("config_ticket", ticket);
        t.add("omniturno", omniturno);
        JsonObject configuracion = new JsonObject();
        configuracion.addProperty("delivery", n.delivery);
        t.add("configuracion", configuracion);
        return t;
    }

    private JsonObject temperatura(Negocio n, String conector, String texto) {
        if (n == null) {
            return fallo(ERROR_TOKEN, "La sesión ha caducado");
        }
        double grados;
        try {
            grados = Double.parseDouble(texto);
        } catch (NumberFormatException | NullPointerException e) {
            return fallo("0", "La temperatura no es válida");
        }
        JsonObject visita = new JsonObject();
        visita.addProperty("nickname", "Visitante " + conector);
        visita.addProperty("fecha_visita", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        visita.addProperty("tiene_sintomas", grados >= FIEBRE ? "si" : "no");
        n.visitas.add(0, visita);
        return ok(null, grados >= FIEBRE ? "Temperatura registrada: " + grados + " °C, tiene síntomas"
                : "Temperatura registrada: " + grados + " °C");
    }

    private JsonObject guardarSpot(Negocio n, Map<String, String> f) {
        if (n == null) {
            return fallo(ERROR_TOKEN, "La sesión ha caducado");
        }
        try {
            int aforo = Integer.parseInt(f.get("aforo").trim());
            if (aforo <= 0) {
                throw new NumberFormatException();
            }
            n.aforo = aforo;
        } catch (NumberFormatException | NullPointerException e) {
            return fallo("0", "El aforo debe ser un número mayor que cero");
        }
        n.urlMenu = f.get("url_menu_pdf") == null ? "" : f.get("url_menu_pdf");
        return ok(null, "Datos guardados");
    }

    private Negocio porSucursal(String sucursal) {
        for (Negocio n : negocios) {
            if (n.sucursal().equals(sucursal)) {
                return n;
            }
        }
        return null;
    }

    private JsonObject aforo(String sucursal) {
        Negocio n = porSucursal(sucursal);
        if (n == null) {
            return fallo("0", "Sucursal no encontrada");
        }
        JsonObject data = new JsonObject();
        data.addProperty("aforo", String.valueOf(n.aforo));
        data.addProperty("dentro", String.valueOf(n.dentro.size()));
        return ok(data, "");
    }

    private static String texto(JsonObject json, String clave) {
        return json.has(clave) && !json.get(clave).isJsonNull() ? json.get(clave).getAsString() : null;
    }

    private JsonObject entrar(JsonObject pedido) {
        Negocio n = porSucursal(texto(pedido, "omni_sucursal_id"));
        String ticket = texto(pedido, "ticket_id");
        if (n == null || ticket == null) {
            return fallo("0", "Ticket no válido");
        }
        if (n.dentro.contains(ticket)) {
            return fallo("0", "El ticket " + texto(pedido, "numero") + " ya está dentro");
        }
        if (n.dentro.size() >= n.aforo) {
            return fallo("0", "Aforo completo, espere a que salga alguien");
        }
        n.dentro.addLast(ticket);
        return ok(String.valueOf(n.dentro.size()), "Puede pasar");
    }

    private JsonObject salir(JsonObject pedido) {
        Negocio n = porSucursal(texto(pedido, "omni_sucursal_id"));
        if (n == null) {
            return fallo("0", "Sucursal no encontrada");
        }
        if (n.dentro.isEmpty()) {
            return fallo("0", "No hay nadie dentro");
        }
        n.dentro.removeFirst();
        return ok(String.valueOf(n.dentro.size()), "Salida registrada");
    }

    private JsonObject visitantes(Map<String, String> f) {
        if (f.get("id_comercio") == null || f.get("id_sucursal") == null) {
            throw new IllegalArgumentException("Faltan id_comercio e id_sucursal");
        }
        Negocio n = porSucursal(f.get("id_sucursal"));
        if (n == null || !n.id.equals(f.get("id_comercio"))) {
            return fallo("0", "Comercio no encontrado");
        }
        int pagina, tamano;
        try {
            pagina = Integer.parseInt(f.get("pagina"));
            tamano = Integer.parseInt(f.get("nregistro"));
        } catch (NumberFormatException e) {
            return fallo("0", "Página no válida");
        }
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (pagina - 1) * tamano); i < Math.min(n.visitas.size(), pagina * tamano); i++) {
            data.add(n.visitas.get(i));
        }
        return ok(data, "");
    }

    private static JsonObject ok(Object data, String mensaje) {
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.addProperty("code", "0");
        r.addProperty("message", mensaje);
        if (data instanceof JsonElement) {
            r.add("data", (JsonElement) data);
        } else if (data != null) {
            r.addProperty("data", data.toString());
        }
        return r;
    }

    private static JsonObject fallo(String codigo, String mensaje) {
        JsonObject r = new JsonObject();
        r.addProperty("status", false);
        r.addProperty("code", codigo);
        r.addProperty("message", mensaje);
        return r;
    }

    private static Map<String, String> formulario(String texto) {
        Map<String, String> campos = new HashMap<>();
        if (texto != null && !texto.isEmpty()) {
            for (String par : texto.split("&")) {
                int igual = par.indexOf('=');
                campos.put(URLDecoder.decode(igual < 0 ? par : par.substring(0, igual), StandardCharsets.UTF_8),
                        igual < 0 ? "" : URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        return campos;
    }
}
