/*
 * Builds a fixed chain of float32 operations over a 256 × 144 input, all inside the constructor,
 * using the inherited nn field. First every tensor is declared against the single t_input
 * allocation. Then operations are added in data order. An input step takes t_image and t_mask.
 * Three 3 × 3 convolutions run per level, with 2 × 2 max pooling between four downward levels and
 * three more convolutions at 9 × 16. Four rounds of 2 × 2 upsampling follow, each followed by
 * three convolutions that read a concatenated tensor, and a final output step closes the chain.
 * The getters return constants that match the tensor shapes.
 */
package com.fenriro.tech.demo.nn;

import androidx.annotation.Keep;

import e.c.b.h.b;
import e.c.b.m.c_2;
import e.c.b.m.d_2;
import e.c.b.m.e_2;
import e.c.b.m.f_2;
import e.c.b.m.g_2;
import e.c.b.m.h_2;
import e.c.c.a.a.a;

import java.util.Objects;

@Keep
public class NHW_C4_2019_02_11_epoch_2003_time_1538439193_53_res_256x144x4 extends a
{
    /**
     * The 256 and 144 reported here are the last two numbers in every full-resolution shape below,
     * such as t_image's 1, 4, 144, 256. Changing these getters alone resizes no tensor.
     */
    public int getInputSizeX ()    { return 256;}
    public int getInputSizeY ()    { return 144;}
    /**
     * Matches the 1 in t_mask's shape (1, 1, 144, 256); t_mask is the only tensor declared with a
     * single plane.
     */
    public int getMaskChannel()    { return 1; }

    /**
     * Layout and graph are hard-coded here, so networkPath only changes what super receives, never
     * a size or position below.
     */
    public NHW_C4_2019_02_11_epoch_2003_time_1538439193_53_res_256x144x4(String networkPath)
    {
        super(networkPath);
        final f_2 nn = this.nn;
        // Throws NullPointerException before any builder is made if the superclass constructor
        // left nn null.
        Objects.requireNonNull(nn);
        // one shared buffer; every tensor below is a view into it
        g_2 inputBuilder = new g_2(nn);
        // 3838464 bounds all the regions below. Laid end to end, the last one, t_conv2d_277, ends
        // at 3543552 + 147456 = 3691008, so every start plus count stays inside it.
        inputBuilder.b(3838464);
        b t_input = inputBuilder.a();

        // Each region's count is the product of its four shape numbers: 1 × 4 × 144 × 256 = 147456
        // for t_image. That is why g is 147456 here, and why t_mask starts at that value.
        g_2 imageBuilder = e.b.a.a.a.g(this.nn, this.nn, 1, 4, 144, 256);
        imageBuilder.c = t_input;
        imageBuilder.e_5 = 0;
        imageBuilder.g = 147456;
        b t_image = imageBuilder.a();

        g_2 maskBuilder = e.b.a.a.a.g(this.nn, this.nn, 1, 1, 144, 256);
        maskBuilder.c = t_input;
        // t_mask begins where t_image ends and spans 1 × 144 × 256 = 36864, ending at 184320, the
        // value given to t_conv2d_251.
        maskBuilder.e_5 = 147456;
        maskBuilder.g = 36864;
        b t_mask = maskBuilder.a();

        g_2 t_conv2d_251_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 4, 144, 256);
        t_conv2d_251_builder.c = t_input;
        t_conv2d_251_builder.e_5 = 184320;
        t_conv2d_251_builder.g = 147456;
        b t_conv2d_251 = t_conv2d_251_builder.a();

        g_2 t_conv2d_252_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 4, 144, 256);
        t_conv2d_252_builder.c = t_input;
        t_conv2d_252_builder.e_5 = 331776;
        t_conv2d_252_builder.g = 147456;
        b t_conv2d_252 = t_conv2d_252_builder.a();

        // Pooling halves both spatial numbers, 144 × 256 to 72 × 128, giving 4 × 72 × 128 = 36864.
        // The start 1216512 skips t_concat_1 (479232 + 737280), which sits between t_conv2d_252
        // and this region.
        g_2 t_max_pooling2d_45_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 4, 72, 128);
        t_max_pooling2d_45_builder.c = t_input;
        t_max_pooling2d_45_builder.e_5 = 1216512;
        t_max_pooling2d_45_builder.g = 36864;
        b t_max_pooling2d_45 = t_max_pooling2d_45_builder.a();

        // Plane counts double at each lower level (4, 8, 16, 32, 64) while each plane shrinks
        // fourfold. So 8 × 72 × 128 = 73728 is twice the pooled region before it.
        g_2 t_conv2d_254_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 72, 128);
        t_conv2d_254_builder.c = t_input;
        t_conv2d_254_builder.e_5 = 1253376;
        t_conv2d_254_builder.g = 73728;
        b t_conv2d_254 = t_conv2d_254_builder.a();

        g_2 t_conv2d_255_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 72, 128);
        t_conv2d_255_builder.c = t_input;
        t_conv2d_255_builder.e_5 = 1327104;
        t_conv2d_255_builder.g = 73728;
        b t_conv2d_255 = t_conv2d_255_builder.a();

        g_2 t_max_pooling2d_46_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 36, 64);
        t_max_pooling2d_46_builder.c = t_input;
        t_max_pooling2d_46_builder.e_5 = 1769472;
        t_max_pooling2d_46_builder.g = 18432;
        b t_max_pooling2d_46 = t_max_pooling2d_46_builder.a();

        g_2 t_conv2d_257_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 36, 64);
        t_conv2d_257_builder.c = t_input;
        t_conv2d_257_builder.e_5 = 1787904;
        t_conv2d_257_builder.g = 36864;
        b t_conv2d_257 = t_conv2d_257_builder.a();

        g_2 t_conv2d_258_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 36, 64);
        t_conv2d_258_builder.c = t_input;
        t_conv2d_258_builder.e_5 = 1824768;
        t_conv2d_258_builder.g = 36864;
        b t_conv2d_258 = t_conv2d_258_builder.a();

        g_2 t_max_pooling2d_47_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 18, 32);
        t_max_pooling2d_47_builder.c = t_input;
        t_max_pooling2d_47_builder.e_5 = 2045952;
        t_max_pooling2d_47_builder.g = 9216;
        b t_max_pooling2d_47 = t_max_pooling2d_47_builder.a();

        g_2 t_conv2d_260_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 18, 32);
        t_conv2d_260_builder.c = t_input;
        t_conv2d_260_builder.e_5 = 2055168;
        t_conv2d_260_builder.g = 18432;
        b t_conv2d_260 = t_conv2d_260_builder.a();

        g_2 t_conv2d_261_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 18, 32);
        t_conv2d_261_builder.c = t_input;
        t_conv2d_261_builder.e_5 = 2073600;
        t_conv2d_261_builder.g = 18432;
        b t_conv2d_261 = t_conv2d_261_builder.a();

        // At 9 × 16 the pooled tensor holds 32 × 144 = 4608 values, and the three tensors after it
        // hold 64 × 144 = 9216 each.
        g_2 t_max_pooling2d_48_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 9, 16);
        t_max_pooling2d_48_builder.c = t_input;
        t_max_pooling2d_48_builder.e_5 = 2147328;
        t_max_pooling2d_48_builder.g = 4608;
        b t_max_pooling2d_48 = t_max_pooling2d_48_builder.a();

        g_2 t_conv2d_263_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 9, 16);
        t_conv2d_263_builder.c = t_input;
        t_conv2d_263_builder.e_5 = 2151936;
        t_conv2d_263_builder.g = 9216;
        b t_conv2d_263 = t_conv2d_263_builder.a();

        g_2 t_conv2d_264_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 9, 16);
        t_conv2d_264_builder.c = t_input;
        t_conv2d_264_builder.e_5 = 2161152;
        t_conv2d_264_builder.g = 9216;
        b t_conv2d_264 = t_conv2d_264_builder.a();

        g_2 t_conv2d_265_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 9, 16);
        t_conv2d_265_builder.c = t_input;
        t_conv2d_265_builder.e_5 = 2170368;
        t_conv2d_265_builder.g = 9216;
        b t_conv2d_265 = t_conv2d_265_builder.a();

        // concatenation of up_sampling2d_41 and conv2d_262
        g_2 t_concat_4_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 96, 18, 32);
        // t_concat_4 spans 96 × 18 × 32 = 55296 values from 2092032. It exactly covers
        // t_up_sampling2d_41 (64 planes, 36864 values) followed by t_conv2d_262 (32 planes, 18432
        // values). It is declared first because both of those builders pass it to d.
        t_concat_4_builder.c = t_input;
        t_concat_4_builder.e_5 = 2092032;
        t_concat_4_builder.g = 55296;
        b t_concat_4 = t_concat_4_builder.a();

        g_2 t_up_sampling2d_41_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 18, 32);
        t_up_sampling2d_41_builder.c = t_input;
        t_up_sampling2d_41_builder.e_5 = 2092032;
        t_up_sampling2d_41_builder.g = 36864;
        // This 0, and the 64 given later for t_conv2d_262, match where each part sits inside
        // t_concat_4. Sixty-four planes of 576 put the second part at 2092032 + 36864 = 2128896,
        // the start given to t_conv2d_262.
        t_up_sampling2d_41_builder.d(t_concat_4, 0);
        b t_up_sampling2d_41 = t_up_sampling2d_41_builder.a();

        // From here the builders come from this.nn.m(). The shape goes into c, and t_input with
        // two numbers goes into e; those numbers follow the same back-to-back layout as the
        // regions above.
        g_2 t_conv2d_262_builder = this.nn.m();
        t_conv2d_262_builder.c(1, 32, 18, 32);
        t_conv2d_262_builder.e(t_input, 2128896, 18432);
        t_conv2d_262_builder.d(t_concat_4, 64);
        b t_conv2d_262 = t_conv2d_262_builder.a();

        g_2 t_conv2d_266_builder = this.nn.m();
        t_conv2d_266_builder.c(1, 64, 18, 32);
        t_conv2d_266_builder.e(t_input, 2179584, 36864);
        b t_conv2d_266 = t_conv2d_266_builder.a();

        g_2 t_conv2d_267_builder = this.nn.m();
        t_conv2d_267_builder.c(1, 64, 18, 32);
        t_conv2d_267_builder.e(t_input, 2216448, 36864);
        b t_conv2d_267 = t_conv2d_267_builder.a();

        g_2 t_conv2d_268_builder = this.nn.m();
        t_conv2d_268_builder.c(1, 64, 18, 32);
        t_conv2d_268_builder.e(t_input, 2253312, 36864);
        b t_conv2d_268 = t_conv2d_268_builder.a();

        // concatenation of up_sampling2d_42 and conv2d_259
        g_2 t_concat_3_builder = this.nn.m();
        t_concat_3_builder.c(1, 80, 36, 64);
        // t_concat_3 covers 80 planes of 36 × 64 = 2304, so 184320 values from 1861632. It holds
        // t_up_sampling2d_42's 64 planes, then t_conv2d_259's 16, whose start 1861632 + 64 × 2304
        // = 2009088 matches the 64 passed with t_concat_3.
        t_concat_3_builder.e(t_input, 1861632, 184320);
        b t_concat_3 = t_concat_3_builder.a();

        g_2 t_up_sampling2d_42_builder = this.nn.m();
        t_up_sampling2d_42_builder.c(1, 64, 36, 64);
        t_up_sampling2d_42_builder.e(t_input, 1861632, 147456);
        t_up_sampling2d_42_builder.d(t_concat_3, 0);
        b t_up_sampling2d_42 = t_up_sampling2d_42_builder.a();

        g_2 t_conv2d_259_builder = this.nn.m();
        t_conv2d_259_builder.c(1, 16, 36, 64);
        t_conv2d_259_builder.e(t_input, 2009088, 36864);
        t_conv2d_259_builder.d(t_concat_3, 64);
        b t_conv2d_259 = t_conv2d_259_builder.a();

        g_2 t_conv2d_269_builder = this.nn.m();
        t_conv2d_269_builder.c(1, 32, 36, 64);
        t_conv2d_269_builder.e(t_input, 2290176, 73728);
        b t_conv2d_269 = t_conv2d_269_builder.a();

        g_2 t_conv2d_270_builder = this.nn.m();
        t_conv2d_270_builder.c(1, 32, 36, 64);
        t_conv2d_270_builder.e(t_input, 2363904, 73728);
        b t_conv2d_270 = t_conv2d_270_builder.a();

        g_2 t_conv2d_271_builder = this.nn.m();
        t_conv2d_271_builder.c(1, 32, 36, 64);
        t_conv2d_271_builder.e(t_input, 2437632, 73728);
        b t_conv2d_271 = t_conv2d_271_builder.a();

        // concatenation of up_sampling2d_43 and conv2d_256
        g_2 t_concat_2_builder = this.nn.m();
        t_concat_2_builder.c(1, 40, 72, 128);
        // Same pattern at 72 × 128: 40 planes of 9216 values, 32 from t_up_sampling2d_43 and 8
        // from t_conv2d_256. The latter starts at 1400832 + 32 × 9216 = 1695744, matching the 32
        // passed with t_concat_2.
        t_concat_2_builder.e(t_input, 1400832, 368640);
        b t_concat_2 = t_concat_2_builder.a();

        g_2 t_up_sampling2d_43_builder = this.nn.m();
        t_up_sampling2d_43_builder.c(1, 32, 72, 128);
        t_up_sampling2d_43_builder.e(t_input, 1400832, 294912);
        t_up_sampling2d_43_builder.d(t_concat_2, 0);
        b t_up_sampling2d_43 = t_up_sampling2d_43_builder.a();

        g_2 t_conv2d_256_builder = this.nn.m();
        t_conv2d_256_builder.c(1, 8, 72, 128);
        t_conv2d_256_builder.e(t_input, 1695744, 73728);
        t_conv2d_256_builder.d(t_concat_2, 32);
        b t_conv2d_256 = t_conv2d_256_builder.a();

        g_2 t_conv2d_272_builder = this.nn.m();
        t_conv2d_272_builder.c(1, 16, 72, 128);
        t_conv2d_272_builder.e(t_input, 2511360, 147456);
        b t_conv2d_272 = t_conv2d_272_builder.a();

        g_2 t_conv2d_273_builder = this.nn.m();
        t_conv2d_273_builder.c(1, 16, 72, 128);
        t_conv2d_273_builder.e(t_input, 2658816, 147456);
        b t_conv2d_273 = t_conv2d_273_builder.a();

        g_2 t_conv2d_274_builder = this.nn.m();
        t_conv2d_274_builder.c(1, 16, 72, 128);
        t_conv2d_274_builder.e(t_input, 2806272, 147456);
        b t_conv2d_274 = t_conv2d_274_builder.a();

        // concatenation of up_sampling2d_44 and conv2d_253
        g_2 t_concat_1_builder = this.nn.m();
        t_concat_1_builder.c(1, 20, 144, 256);
        // At full size t_concat_1 joins 16 upsampled planes and the 4 planes of t_conv2d_253. That
        // is 20 × 36864 = 737280 values from 479232, with t_conv2d_253 at 479232 + 16 × 36864 =
        // 1069056.
        t_concat_1_builder.e(t_input, 479232, 737280);
        b t_concat_1 = t_concat_1_builder.a();

        g_2 t_up_sampling2d_44_builder = this.nn.m();
        t_up_sampling2d_44_builder.c(1, 16, 144, 256);
        t_up_sampling2d_44_builder.e(t_input, 479232, 589824);
        t_up_sampling2d_44_builder.d(t_concat_1, 0);
        b t_up_sampling2d_44 = t_up_sampling2d_44_builder.a();

        g_2 t_conv2d_253_builder = this.nn.m();
        t_conv2d_253_builder.c(1, 4, 144, 256);
        t_conv2d_253_builder.e(t_input, 1069056, 147456);
        // No operation below is given both parts and t_concat_1 together. The two parts share
        // t_concat_1's region, and conv2d_275 is given t_concat_1 directly.
        t_conv2d_253_builder.d(t_concat_1, 16);
        b t_conv2d_253 = t_conv2d_253_builder.a();

        g_2 t_conv2d_275_builder = this.nn.m();
        t_conv2d_275_builder.c(1, 8, 144, 256);
        t_conv2d_275_builder.e(t_input, 2953728, 294912);
        // The last three tensors step down 8, 8, 4 planes. t_conv2d_277 has t_image's 4 × 144 ×
        // 256 shape and is the last region in the buffer.
        b t_conv2d_275 = t_conv2d_275_builder.a();

        g_2 t_conv2d_276_builder = this.nn.m();
        t_conv2d_276_builder.c(1, 8, 144, 256);
        t_conv2d_276_builder.e(t_input, 3248640, 294912);
        b t_conv2d_276 = t_conv2d_276_builder.a();

        g_2 t_conv2d_277_builder = this.nn.m();
        t_conv2d_277_builder.c(1, 4, 144, 256);
        t_conv2d_277_builder.e(t_input, 3543552, 147456);
        b t_conv2d_277 = t_conv2d_277_builder.a();

        // Both t_mask and t_image go to this first operation. Every convolution chain below starts
        // from t_image, while t_mask is used again only by the output step.
        c_2 inputOperation = this.nn.j();
        inputOperation.d(t_mask);
        inputOperation.a(t_image);
        inputOperation.b("operation_input_11.float32");
        inputOperation.c();

        // Every convolution is added through this same helper with 3, 3 and repeats b(1, 1, 1, 1),
        // f(1, 1) and a(4). Only the two tensors and the numbers given to g, e and k0 change from
        // layer to layer.
        e.c.b.m.b conv2d_251 = e.b.a.a.a.f(this.nn, t_image, t_conv2d_251, 3, 3);
        conv2d_251.b(1, 1, 1, 1);
        conv2d_251.f(1, 1);
        conv2d_251.a(4);
        // The numbers given to g, e and k0 form one running sequence in which each start is the
        // previous start plus its count. Here 0 + 144 = 144, 144 + 4 = 148, and 148 + 4 = 152, the
        // first number used by conv2d_252.
        conv2d_251.g(0, 144);
        // The first count, 144, is 4 × 4 × 3 × 3: the plane count of t_image times that of
        // t_conv2d_251 times the 3 × 3 above. Both counts of 4 that follow equal the target's
        // plane count.
        conv2d_251.e(144, 4);
        e.b.a.a.a.k0(conv2d_251, 148, 4, "operation_conv2d_251_M.float32");

        e.c.b.m.b conv2d_252 = e.b.a.a.a.f(this.nn, t_conv2d_251, t_conv2d_252, 3, 3);
        conv2d_252.b(1, 1, 1, 1);
        conv2d_252.f(1, 1);
        conv2d_252.a(4);
        // Later counts follow the same product, for example 4 × 8 × 9 = 288 for conv2d_254 and 64
        // × 64 × 9 = 36864 for conv2d_264.
        conv2d_252.g(152, 144);
        conv2d_252.e(296, 4);
        e.b.a.a.a.k0(conv2d_252, 300, 4, "operation_conv2d_252_M.float32");

        e.c.b.m.b conv2d_253 = e.b.a.a.a.f(this.nn, t_conv2d_252, t_conv2d_253, 3, 3);
        conv2d_253.b(1, 1, 1, 1);
        conv2d_253.f(1, 1);
        conv2d_253.a(4);
        conv2d_253.g(304, 144);
        conv2d_253.e(448, 4);
        e.b.a.a.a.k0(conv2d_253, 452, 4, "operation_conv2d_253_M.float32");

        d_2 maxpoolOperation45 = this.nn.k();
        maxpoolOperation45.c(t_conv2d_253);
        maxpoolOperation45.g(t_max_pooling2d_45);
        // Pooling is given t_conv2d_253 and t_max_pooling2d_45, whose spatial numbers are half of
        // its source's, matching the 2, 2 pairs. Pooling takes nothing from the running sequence
        // the convolutions use.
        maxpoolOperation45.a(2,2);
        maxpoolOperation45.b(0,0,0, 0);
        maxpoolOperation45.f(2,2);
        maxpoolOperation45.d("operation_max_pooling2d_45.float32");
        maxpoolOperation45.e();

        e.c.b.m.b conv2d_254 = e.b.a.a.a.f(this.nn, t_max_pooling2d_45, t_conv2d_254, 3, 3);
        conv2d_254.b(1, 1, 1, 1);
        conv2d_254.f(1, 1);
        conv2d_254.a(4);
        conv2d_254.g(456, 288);
        conv2d_254.e(744, 8);
        e.b.a.a.a.k0(conv2d_254, 752, 8, "operation_conv2d_254_M.float32");

        e.c.b.m.b conv2d_255 = e.b.a.a.a.f(this.nn, t_conv2d_254, t_conv2d_255, 3, 3);
        conv2d_255.b(1, 1, 1, 1);
        conv2d_255.f(1, 1);
        conv2d_255.a(4);
        conv2d_255.g(760, 576);
        conv2d_255.e(1336, 8);
        e.b.a.a.a.k0(conv2d_255, 1344, 8, "operation_conv2d_255_M.float32");

        e.c.b.m.b conv2d_256 = e.b.a.a.a.f(this.nn, t_conv2d_255, t_conv2d_256, 3, 3);
        conv2d_256.b(1, 1, 1, 1);
        conv2d_256.f(1, 1);
        conv2d_256.a(4);
        conv2d_256.g(1352, 576);
        conv2d_256.e(1928, 8);
        e.b.a.a.a.k0(conv2d_256, 1936, 8, "operation_conv2d_256_M.float32");

        d_2 maxpoolOperation46 = this.nn.k();
        maxpoolOperation46.c(t_conv2d_256);
        maxpoolOperation46.g(t_max_pooling2d_46);
        maxpoolOperation46.a(2,2);
        maxpoolOperation46.b(0,0,0, 0);
        maxpoolOperation46.f(2,2);
        maxpoolOperation46.d("operation_max_pooling2d_46.float32");
        maxpoolOperation46.e();

        e.c.b.m.b conv2d_257 = e.b.a.a.a.f(this.nn, t_max_pooling2d_46, t_conv2d_257, 3, 3);
        conv2d_257.b(1, 1, 1, 1);
        conv2d_257.f(1, 1);
        conv2d_257.a(4);
        // 1944 = 1352 + 576 + 8 + 8: each layer adds its product count and two counts equal to its
        // plane count before the next one begins.
        conv2d_257.g(1944, 1152);
        conv2d_257.e(3096, 16);
        e.b.a.a.a.k0(conv2d_257, 3112, 16, "operation_conv2d_257_M.float32");

        e.c.b.m.b conv2d_258 = e.b.a.a.a.f(this.nn, t_conv2d_257, t_conv2d_258, 3, 3);
        conv2d_258.b(1, 1, 1, 1);
        conv2d_258.f(1, 1);
        conv2d_258.a(4);
        conv2d_258.g(3128, 2304);
        conv2d_258.e(5432, 16);
        e.b.a.a.a.k0(conv2d_258, 5448, 16, "operation_conv2d_258_M.float32");

        e.c.b.m.b conv2d_259 = e.b.a.a.a.f(this.nn, t_conv2d_258, t_conv2d_259, 3, 3);
        conv2d_259.b(1, 1, 1, 1);
        conv2d_259.f(1, 1);
        conv2d_259.a(4);
        conv2d_259.g(5464, 2304);
        conv2d_259.e(7768, 16);
        e.b.a.a.a.k0(conv2d_259, 7784, 16, "operation_conv2d_259_M.float32");

        d_2 maxpoolOperation47 = this.nn.k();
        maxpoolOperation47.c(t_conv2d_259);
        maxpoolOperation47.g(t_max_pooling2d_47);
        maxpoolOperation47.a(2,2);
        maxpoolOperation47.b(0,0,0, 0);
        maxpoolOperation47.f(2,2);
        maxpoolOperation47.d("operation_max_pooling2d_47.float32");
        maxpoolOperation47.e();

        e.c.b.m.b conv2d_260 = e.b.a.a.a.f(this.nn, t_max_pooling2d_47, t_conv2d_260, 3, 3);
        conv2d_260.b(1, 1, 1, 1);
        conv2d_260.f(1, 1);
        conv2d_260.a(4);
        conv2d_260.g(7800, 4608);
        conv2d_260.e(12408, 32);
        e.b.a.a.a.k0(conv2d_260, 12440, 32, "operation_conv2d_260_M.float32");

        e.c.b.m.b conv2d_261 = e.b.a.a.a.f(this.nn, t_conv2d_260, t_conv2d_261, 3, 3);
        conv2d_261.b(1, 1, 1, 1);
        conv2d_261.f(1, 1);
        conv2d_261.a(4);
        conv2d_261.g(12472, 9216);
        conv2d_261.e(21688, 32);
        e.b.a.a.a.k0(conv2d_261, 21720, 32, "operation_conv2d_261_M.float32");

        e.c.b.m.b conv2d_262 = e.b.a.a.a.f(this.nn, t_conv2d_261, t_conv2d_262, 3, 3);
        conv2d_262.b(1, 1, 1, 1);
        conv2d_262.f(1, 1);
        conv2d_262.a(4);
        conv2d_262.g(21752, 9216);
        conv2d_262.e(30968, 32);
        e.b.a.a.a.k0(conv2d_262, 31000, 32, "operation_conv2d_262_M.float32");

        d_2 maxpoolOperation48 = this.nn.k();
        maxpoolOperation48.c(t_conv2d_262);
        maxpoolOperation48.g(t_max_pooling2d_48);
        maxpoolOperation48.a(2,2);
        maxpoolOperation48.b(0,0,0, 0);
        maxpoolOperation48.f(2,2);
        maxpoolOperation48.d("operation_max_pooling2d_48.float32");
        maxpoolOperation48.e();

        e.c.b.m.b conv2d_263 = e.b.a.a.a.f(this.nn, t_max_pooling2d_48, t_conv2d_263, 3, 3);
        conv2d_263.b(1, 1, 1, 1);
        conv2d_263.f(1, 1);
        conv2d_263.a(4);
        // At the lowest level the count reaches 32 × 64 × 9 = 18432, then 64 × 64 × 9 = 36864 for
        // the next two layers.
        conv2d_263.g(31032, 18432);
        conv2d_263.e(49464, 64);
        e.b.a.a.a.k0(conv2d_263, 49528, 64, "operation_conv2d_263_M.float32");

        e.c.b.m.b conv2d_264 = e.b.a.a.a.f(this.nn, t_conv2d_263, t_conv2d_264, 3, 3);
        conv2d_264.b(1, 1, 1, 1);
        conv2d_264.f(1, 1);
        conv2d_264.a(4);
        conv2d_264.g(49592, 36864);
        conv2d_264.e(86456, 64);
        e.b.a.a.a.k0(conv2d_264, 86520, 64, "operation_conv2d_264_M.float32");

        e.c.b.m.b conv2d_265 = e.b.a.a.a.f(this.nn, t_conv2d_264, t_conv2d_265, 3, 3);
        conv2d_265.b(1, 1, 1, 1);
        conv2d_265.f(1, 1);
        conv2d_265.a(4);
        conv2d_265.g(86584, 36864);
        conv2d_265.e(123448, 64);
        e.b.a.a.a.k0(conv2d_265, 123512, 64, "operation_conv2d_265_M.float32");

        // Upsampling is given t_conv2d_265 (64 × 9 × 16) and t_up_sampling2d_41 (64 × 18 × 32),
        // and the 2, 2 pair matches the doubling. Its target is the first 64 planes of t_concat_4,
        // so it must fill only that part.
        h_2 upsamplingOperation41 = this.nn.n();
        upsamplingOperation41.b(t_conv2d_265);
        upsamplingOperation41.e(t_up_sampling2d_41);
        upsamplingOperation41.a(2, 2);
        upsamplingOperation41.c("operation_up_sampling2d_41.float32");
        upsamplingOperation41.d();

        // conv2d_266 reads all 96 planes of t_concat_4, so its count is 96 × 64 × 9 = 55296. Both
        // the upsampled planes and t_conv2d_262 reach it through this one tensor.
        e.c.b.m.b conv2d_266 = e.b.a.a.a.f(this.nn, t_concat_4, t_conv2d_266, 3, 3);
        conv2d_266.b(1, 1, 1, 1);
        conv2d_266.f(1, 1);
        conv2d_266.a(4);
        conv2d_266.g(123576, 55296);
        conv2d_266.e(178872, 64);
        e.b.a.a.a.k0(conv2d_266, 178936, 64, "operation_conv2d_266_M.float32");

        e.c.b.m.b conv2d_267 = e.b.a.a.a.f(this.nn, t_conv2d_266, t_conv2d_267, 3, 3);
        conv2d_267.b(1, 1, 1, 1);
        conv2d_267.f(1, 1);
        conv2d_267.a(4);
        conv2d_267.g(179000, 36864);
        conv2d_267.e(215864, 64);
        e.b.a.a.a.k0(conv2d_267, 215928, 64, "operation_conv2d_267_M.float32");

        e.c.b.m.b conv2d_268 = e.b.a.a.a.f(this.nn, t_conv2d_267, t_conv2d_268, 3, 3);
        conv2d_268.b(1, 1, 1, 1);
        conv2d_268.f(1, 1);
        conv2d_268.a(4);
        conv2d_268.g(215992, 36864);
        conv2d_268.e(252856, 64);
        e.b.a.a.a.k0(conv2d_268, 252920, 64, "operation_conv2d_268_M.float32");

        h_2 upsamplingOperation42 = this.nn.n();
        upsamplingOperation42.b(t_conv2d_268);
        upsamplingOperation42.e(t_up_sampling2d_42);
        upsamplingOperation42.a(2, 2);
        upsamplingOperation42.c("operation_up_sampling2d_42.float32");
        upsamplingOperation42.d();

        e.c.b.m.b conv2d_269 = e.b.a.a.a.f(this.nn, t_concat_3, t_conv2d_269, 3, 3);
        conv2d_269.b(1, 1, 1, 1);
        conv2d_269.f(1, 1);
        conv2d_269.a(4);
        // Likewise 80 × 32 × 9 = 23040 for the 80 planes of t_concat_3, then 32 × 32 × 9 = 9216
        // for the two layers after it.
        conv2d_269.g(252984, 23040);
        conv2d_269.e(276024, 32);
        e.b.a.a.a.k0(conv2d_269, 276056, 32, "operation_conv2d_269_M.float32");

        e.c.b.m.b conv2d_270 = e.b.a.a.a.f(this.nn, t_conv2d_269, t_conv2d_270, 3, 3);
        conv2d_270.b(1, 1, 1, 1);
        conv2d_270.f(1, 1);
        conv2d_270.a(4);
        conv2d_270.g(276088, 9216);
        conv2d_270.e(285304, 32);
        e.b.a.a.a.k0(conv2d_270, 285336, 32, "operation_conv2d_270_M.float32");

        e.c.b.m.b conv2d_271 = e.b.a.a.a.f(this.nn, t_conv2d_270, t_conv2d_271, 3, 3);
        conv2d_271.b(1, 1, 1, 1);
        conv2d_271.f(1, 1);
        conv2d_271.a(4);
        conv2d_271.g(285368, 9216);
        conv2d_271.e(294584, 32);
        e.b.a.a.a.k0(conv2d_271, 294616, 32, "operation_conv2d_271_M.float32");

        h_2 upsamplingOperation43 = this.nn.n();
        upsamplingOperation43.b(t_conv2d_271);
        upsamplingOperation43.e(t_up_sampling2d_43);
        upsamplingOperation43.a(2, 2);
        upsamplingOperation43.c("operation_up_sampling2d_43.float32");
        upsamplingOperation43.d();

        e.c.b.m.b conv2d_272 = e.b.a.a.a.f(this.nn, t_concat_2, t_conv2d_272, 3, 3);
        conv2d_272.b(1, 1, 1, 1);
        conv2d_272.f(1, 1);
        conv2d_272.a(4);
        // 40 × 16 × 9 = 5760 for the 40 planes of t_concat_2.
        conv2d_272.g(294648, 5760);
        conv2d_272.e(300408, 16);
        e.b.a.a.a.k0(conv2d_272, 300424, 16, "operation_conv2d_272_M.float32");

        e.c.b.m.b conv2d_273 = e.b.a.a.a.f(this.nn, t_conv2d_272, t_conv2d_273, 3, 3);
        conv2d_273.b(1, 1, 1, 1);
        conv2d_273.f(1, 1);
        conv2d_273.a(4);
        conv2d_273.g(300440, 2304);
        conv2d_273.e(302744, 16);
        e.b.a.a.a.k0(conv2d_273, 302760, 16, "operation_conv2d_273_M.float32");

        e.c.b.m.b conv2d_274 = e.b.a.a.a.f(this.nn, t_conv2d_273, t_conv2d_274, 3, 3);
        conv2d_274.b(1, 1, 1, 1);
        conv2d_274.f(1, 1);
        conv2d_274.a(4);
        conv2d_274.g(302776, 2304);
        conv2d_274.e(305080, 16);
        e.b.a.a.a.k0(conv2d_274, 305096, 16, "operation_conv2d_274_M.float32");

        h_2 upsamplingOperation44 = this.nn.n();
        upsamplingOperation44.b(t_conv2d_274);
        upsamplingOperation44.e(t_up_sampling2d_44);
        upsamplingOperation44.a(2, 2);
        upsamplingOperation44.c("operation_up_sampling2d_44.float32");
        upsamplingOperation44.d();

        e.c.b.m.b conv2d_275 = e.b.a.a.a.f(this.nn, t_concat_1, t_conv2d_275, 3, 3);
        conv2d_275.b(1, 1, 1, 1);
        conv2d_275.f(1, 1);
        conv2d_275.a(4);
        // 20 × 8 × 9 = 1440 for t_concat_1, which carries both the upsampled planes and
        // t_conv2d_253 from the first level.
        conv2d_275.g(305112, 1440);
        conv2d_275.e(306552, 8);
        e.b.a.a.a.k0(conv2d_275, 306560, 8, "operation_conv2d_275_M.float32");

        e.c.b.m.b conv2d_276 = e.b.a.a.a.f(this.nn, t_conv2d_275, t_conv2d_276, 3, 3);
        conv2d_276.b(1, 1, 1, 1);
        conv2d_276.f(1, 1);
        conv2d_276.a(4);
        conv2d_276.g(306568, 576);
        conv2d_276.e(307144, 8);
        e.b.a.a.a.k0(conv2d_276, 307152, 8, "operation_conv2d_276_M.float32");

        e.c.b.m.b conv2d_277 = e.b.a.a.a.f(this.nn, t_conv2d_276, t_conv2d_277, 3, 3);
        conv2d_277.b(1, 1, 1, 1);
        conv2d_277.f(1, 1);
        conv2d_277.a(4);
        conv2d_277.g(307160, 288);
        conv2d_277.e(307448, 4);
        // The sequence ends at 307452 + 4 = 307456, the total taken by g, e and k0 across all 27
        // convolutions.
        e.b.a.a.a.k0(conv2d_277, 307452, 4, "operation_conv2d_277_M.float32");

        // The last step is given t_conv2d_277, the 4-plane full-size result, and t_mask with 0.
        // After it the constructor returns with the graph complete.
        e_2 output = this.nn.l();
        output.a(t_conv2d_277);
        output.b(t_mask, 0);
        output.c("operation_activation_32.float32");
        output.d();
    }
};
