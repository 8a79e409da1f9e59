package com.galrelor.brandedapp.core.di

import com.google.android.gms.location.FusedLocationProviderClient
import com.galrelor.brandedapp.feature.location.BusinessHoursViewModel
import com.galrelor.brandedapp.feature.location.LocationFlow
import com.galrelor.brandedapp.feature.location.LocationFocusViewModel
import com.galrelor.brandedapp.feature.location.MapLocationViewModel
import com.galrelor.brandedapp.feature.location.PagedLocationViewModel
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessDao
import com.galrelor.brandedapp.feature.location.cache.dao.LocationDao
import com.galrelor.brandedapp.feature.location.data.remote.service.LocationService
import com.galrelor.brandedapp.feature.location.distance.GetAllLocations
import com.galrelor.brandedapp.feature.location.distance.GetFirstLocation
import com.galrelor.brandedapp.feature.location.distance.GetLocation
import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.distance.GetLocationDetails
import com.galrelor.brandedapp.feature.location.distance.GetLocations
import com.galrelor.brandedapp.feature.location.distance.GetLocationsById
import com.galrelor.brandedapp.feature.location.distance.GetLocationsWithDistance
import com.galrelor.brandedapp.feature.location.domain.service.LocationAccessSource
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStream
import com.galrelor.brandedapp.feature.splash.db.BookingSettingsDao
import i.a.b.e.c
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module

/**
 * Declares the location definitions. Singles come first and are shared; factories come after and
 * give a new instance per lookup.
 */
internal object LocationKoinModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        declareDefinitions(module)
    }


    /**
     * Each block follows the same order. It creates a builder keyed by the looked-up type,
     * attaches the definition, sets the kind, and then adds it to the module. The key type, not
     * the definition's return type, is what callers must request.
     */
    private fun declareDefinitions(module: Module) {
        val single = SplashDaoDefinition
        val kind = Kind.Single
        val scope = c.a
        val definitionBuilder = BeanDefinition<BookingSettingsDao>(null, null, BookingSettingsDao::class)
        definitionBuilder.a(single)
        definitionBuilder.a(kind)
        val makeOptions = Options(false, false)
        val def = definitionBuilder
        module.a(def, makeOptions)

        val single2 = LocationEntityDaoDefinition
        val kind2 = Kind.Single
        val scope2 = c.a
        val definitionBuilder2 = BeanDefinition<LocationDao>(null, null, LocationDao::class)
        definitionBuilder2.a(single2)
        definitionBuilder2.a(kind2)
        val makeOptions2 = Options(false, false)
        val def2 = definitionBuilder2
        module.a(def2, makeOptions2)

        val single3 = LocationCacheDaoDefinition
        val kind3 = Kind.Single
        val scope3 = c.a
        val definitionBuilder3 = BeanDefinition<LocationAccessDao>(null, null, LocationAccessDao::class)
        definitionBuilder3.a(single3)
        definitionBuilder3.a(kind3)
        val makeOptions3 = Options(false, false)
        val def3 = definitionBuilder3
        module.a(def3, makeOptions3)

        val single4 = LocationApiDefinition
        val kind4 = Kind.Single
        val scope4 = c.a
        val definitionBuilder4 = BeanDefinition<LocationService>(null, null, LocationService::class)
        definitionBuilder4.a(single4)
        definitionBuilder4.a(kind4)
        val makeOptions4 = Options(false, false)
        val def4 = definitionBuilder4
        module.a(def4, makeOptions4)

        val single5 = LocationServiceDefinition
        val kind5 = Kind.Single
        val scope5 = c.a
        val definitionBuilder5 = BeanDefinition<GetFirstLocation>(null, null, GetFirstLocation::class)
        definitionBuilder5.a(single5)
        definitionBuilder5.a(kind5)
        val makeOptions5 = Options(false, false)
        val def5 = definitionBuilder5
        module.a(def5, makeOptions5)

        val single6 = LocationControllerDefinition
        val kind6 = Kind.Single
        val scope6 = c.a
        // Keyed as LocationRepository even though the definition builds LocationRepositoryImpl. A
        // lookup of LocationRepositoryImpl will not find this entry.
        val definitionBuilder6 = BeanDefinition<LocationRepository>(null, null, LocationRepository::class)
        definitionBuilder6.a(single6)
        definitionBuilder6.a(kind6)
        val makeOptions6 = Options(false, false)
        val def6 = definitionBuilder6
        module.a(def6, makeOptions6)

        val single7 = GeocoderDefinition
        val kind7 = Kind.Single
        val scope7 = c.a
        // GeocoderRepositoryImpl is served under the LocationAccessSource key, so it must stay
        // assignable to that type.
        val definitionBuilder7 = BeanDefinition<LocationAccessSource>(null, null, LocationAccessSource::class)
        definitionBuilder7.a(single7)
        definitionBuilder7.a(kind7)
        val makeOptions7 = Options(false, false)
        val def7 = definitionBuilder7
        module.a(def7, makeOptions7)

        val single8 = FusedLocationClientDefinition
        val kind8 = Kind.Single
        val scope8 = c.a
        val definitionBuilder8 = BeanDefinition<FusedLocationProviderClient>(null, null, FusedLocationProviderClient::class)
        definitionBuilder8.a(single8)
        definitionBuilder8.a(kind8)
        val makeOptions8 = Options(false, false)
        val def8 = definitionBuilder8
        module.a(def8, makeOptions8)

        val single9 = FusedLocationSourceDefinition
        val kind9 = Kind.Single
        val scope9 = c.a
        // FusedLocationSource is served under the LocationSelectionStream key, so callers must ask
        // for LocationSelectionStream.
        val definitionBuilder9 = BeanDefinition<LocationSelectionStream>(null, null, LocationSelectionStream::class)
        definitionBuilder9.a(single9)
        definitionBuilder9.a(kind9)
        val makeOptions9 = Options(false, false)
        val def9 = definitionBuilder9
        module.a(def9, makeOptions9)

        // From here on every entry is a factory, so each lookup builds a fresh object and no state
        // is shared between callers.
        val factory = LocationViewModelFactory
        val kind10 = Kind.Factory
        val scope10 = c.a
        val definitionBuilder10 = BeanDefinition<GetLocations>(null, null, GetLocations::class)
        definitionBuilder10.a(factory)
        definitionBuilder10.a(kind10)
        val makeOptions10 = Options(false, false)
        val def10 = definitionBuilder10
        module.a(def10, makeOptions10)

        val factory2 = LocationInteractorFactory
        val kind11 = Kind.Factory
        val scope11 = c.a
        val definitionBuilder11 = BeanDefinition<GetAllLocations>(null, null, GetAllLocations::class)
        definitionBuilder11.a(factory2)
        definitionBuilder11.a(kind11)
        val makeOptions11 = Options(false, false)
        val def11 = definitionBuilder11
        module.a(def11, makeOptions11)

        val factory3 = LocationUseCaseFactory
        val kind12 = Kind.Factory
        val scope12 = c.a
        val definitionBuilder12 = BeanDefinition<GetLocation>(null, null, GetLocation::class)
        definitionBuilder12.a(factory3)
        definitionBuilder12.a(kind12)
        val makeOptions12 = Options(false, false)
        val def12 = definitionBuilder12
        module.a(def12, makeOptions12)

        val factory4 = LocationRepositoryFactory
        val kind13 = Kind.Factory
        val scope13 = c.a
        val definitionBuilder13 = BeanDefinition<GetLocationsWithDistance>(null, null, GetLocationsWithDistance::class)
        definitionBuilder13.a(factory4)
        definitionBuilder13.a(kind13)
        val makeOptions13 = Options(false, false)
        val def13 = definitionBuilder13
        module.a(def13, makeOptions13)

        val factory5 = LocationMapperFactory
        val kind14 = Kind.Factory
        val scope14 = c.a
        val definitionBuilder14 = BeanDefinition<GetLocationBookingSettings>(null, null, GetLocationBookingSettings::class)
        definitionBuilder14.a(factory5)
        definitionBuilder14.a(kind14)
        val makeOptions14 = Options(false, false)
        val def14 = definitionBuilder14
        module.a(def14, makeOptions14)

        val factory6 = LocationHelperFactory
        val kind15 = Kind.Factory
        val scope15 = c.a
        val definitionBuilder15 = BeanDefinition<GetLocationsById>(null, null, GetLocationsById::class)
        definitionBuilder15.a(factory6)
        definitionBuilder15.a(kind15)
        val makeOptions15 = Options(false, false)
        val def15 = definitionBuilder15
        module.a(def15, makeOptions15)

        val factory7 = SocialLocationFactory
        val kind16 = Kind.Factory
        val scope16 = c.a
        val definitionBuilder16 = BeanDefinition<GetLocationDetails>(null, null, GetLocationDetails::class)
        definitionBuilder16.a(factory7)
        definitionBuilder16.a(kind16)
        val makeOptions16 = Options(false, false)
        val def16 = definitionBuilder16
        module.a(def16, makeOptions16)

        val factory8 = LocationSessionFactory
        val kind17 = Kind.Factory
        val scope17 = c.a
        val definitionBuilder17 = BeanDefinition<LocationFlow>(null, null, LocationFlow::class)
        definitionBuilder17.a(factory8)
        definitionBuilder17.a(kind17)
        val makeOptions17 = Options(false, false)
        val def17 = definitionBuilder17
        module.a(def17, makeOptions17)
        // This extra call is made only on the five view model entries, and only after each one is
        // added to the module.
        def17.setIsViewModel()

        val factory9 = LocationStateFactory
        val kind18 = Kind.Factory
        val scope18 = c.a
        val definitionBuilder18 = BeanDefinition<LocationFocusViewModel>(null, null, LocationFocusViewModel::class)
        definitionBuilder18.a(factory9)
        definitionBuilder18.a(kind18)
        val makeOptions18 = Options(false, false)
        val def18 = definitionBuilder18
        module.a(def18, makeOptions18)
        def18.setIsViewModel()

        val factory10 = SplashStateFactory
        val kind19 = Kind.Factory
        val scope19 = c.a
        val definitionBuilder19 = BeanDefinition<PagedLocationViewModel>(null, null, PagedLocationViewModel::class)
        definitionBuilder19.a(factory10)
        definitionBuilder19.a(kind19)
        val makeOptions19 = Options(false, false)
        val def19 = definitionBuilder19
        module.a(def19, makeOptions19)
        def19.setIsViewModel()

        // This factory reads two Boolean parameters, so callers must supply both when they resolve
        // a MapLocationViewModel.
        val factory11 = LocationStateDefinition
        val kind20 = Kind.Factory
        val scope20 = c.a
        val definitionBuilder20 = BeanDefinition<MapLocationViewModel>(null, null, MapLocationViewModel::class)
        definitionBuilder20.a(factory11)
        definitionBuilder20.a(kind20)
        val makeOptions20 = Options(false, false)
        val def20 = definitionBuilder20
        module.a(def20, makeOptions20)
        def20.setIsViewModel()

        val factory12 = LocationManagerDefinition
        val kind21 = Kind.Factory
        val scope21 = c.a
        val definitionBuilder21 = BeanDefinition<BusinessHoursViewModel>(null, null, BusinessHoursViewModel::class)
        definitionBuilder21.a(factory12)
        definitionBuilder21.a(kind21)
        val makeOptions21 = Options(false, false)
        val def21 = definitionBuilder21
        module.a(def21, makeOptions21)
        def21.setIsViewModel()
    }


}
