package app.di;

import com.google.gson.GsonBuilder;

import api.CustomerApi;
import ir.lorrilix.passenger.application.App;

public class RetrofitModule {

    /**
     * The three service methods are identical. They differ only by which retrofit instance is
     * injected.
     */
    public CustomerApi provideApiService(i9.l0_2 retrofit) {
        return retrofit.b(CustomerApi.class);
    }

    public CustomerApi provideAltApiService(i9.l0_2 retrofit) {
        return retrofit.b(CustomerApi.class);
    }

    public CustomerApi provideThirdApiService(i9.l0_2 retrofit) {
        return retrofit.b(CustomerApi.class);
    }

    public i9.l0_2 provideRetrofit(c8.z_2 client) {
        return new i9.l0_2.b_2()
                .b(k9.a_2.f(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .a(j9.g_2.d())
                .g(client)
                .d(App.appPackage)
                .e();
    }

    public i9.l0_2 provideAltRetrofit(c8.z_2 client) {
        return new i9.l0_2.b_2()
                .b(k9.a_2.f(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .a(j9.g_2.d())
                .g(client)
                .d(App.appPackage)
                .e();
    }

    /**
     * Identical to provideRetrofit except that it passes App.appPackageAlt.
     */
    public i9.l0_2 provideOtherRetrofit(c8.z_2 client) {
        return new i9.l0_2.b_2()
                .b(k9.a_2.f(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .a(j9.g_2.d())
                .g(client)
                .d(App.appPackageAlt)
                .e();
    }
}
