/*
 * Produces the same sixteen columns, in the same order and from the same CsvPartyA getters, as
 * CustomCsvPartyA. Each value is written as is, a null becomes an empty field, and a comma follows
 * every field, the last one included.
 */
package dalberio.custom.reports.parties;

import dalberio.aml.reports.rbi.csv.parties.CsvPartyA;

public class CustomStrCsvPartyA extends CsvPartyA {

    /**
     * No column is quoted or escaped. A value holding a comma, such as an address "1, Main St",
     * spills into the next column and shifts every column after it.
     */
    public String getCsv() {

        String separator = ",";

        StringBuilder csvBuilder = new StringBuilder();

        csvBuilder.append(getPartyTypeFlag() != null ? getPartyTypeFlag(): "").append(separator);

        csvBuilder.append(getCustomerRefNo() != null ? getCustomerRefNo(): "").append(separator);

        csvBuilder.append(getNameFlag() != null ? getNameFlag(): "").append(separator);

        csvBuilder.append(getLastName()  != null ? getLastName(): "").append(separator);

        csvBuilder.append(getFirstName() != null ? getFirstName(): "").append(separator);

        csvBuilder.append(getMiddleName() != null ? getMiddleName(): "").append(separator);

        csvBuilder.append(getAddress1() != null ? getAddress1(): "").append(separator);

        csvBuilder.append(getAddress2() != null ? getAddress2(): "").append(separator);

        csvBuilder.append(getAddress3() != null ? getAddress3(): "").append(separator);

        csvBuilder.append(getBirthDate() != null ? getBirthDate(): "").append(separator);

        csvBuilder.append(getPlaceOfBirth() != null ? getPlaceOfBirth(): "").append(separator);

        csvBuilder.append(getNationality() != null ? getNationality(): "").append(separator);

        csvBuilder.append(getIdType() != null ? getIdType(): "").append(separator);

        csvBuilder.append(getIdentificationNo() != null ? getIdentificationNo(): "").append(separator);

        csvBuilder.append(getTelephoneNo()  != null ? getTelephoneNo(): "").append(separator);

        // The comma after nature of business leaves the line ending in a separator, so a row with
        // all sixteen values set still has sixteen commas, not fifteen.
        csvBuilder.append(getNatureOfBusiness() != null ? getNatureOfBusiness(): "").append(separator);

        return csvBuilder.toString();
    }

}
